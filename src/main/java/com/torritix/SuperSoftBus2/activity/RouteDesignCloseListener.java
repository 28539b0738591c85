/*
 * Click listener that finishes the owning RouteDesignActivity, closing the route design screen.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class RouteDesignCloseListener implements View.OnClickListener{
	final RouteDesignActivity activity;
	
	RouteDesignCloseListener(RouteDesignActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
