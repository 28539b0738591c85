/*
 * Closes RouteDetailActivity when the view it is attached to is clicked, with no check on which
 * view.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class RouteDetailFinishListener implements View.OnClickListener {
	final RouteDetailActivity activity;
	
	RouteDetailFinishListener(RouteDetailActivity routedetailactivity) {
		super();
		activity = routedetailactivity;
	}
	@Override
	public void onClick(View view){
		activity.finish();
	}
}
