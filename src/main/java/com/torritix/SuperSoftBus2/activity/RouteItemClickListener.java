/*
 * Opens RouteDetailActivity for the tapped route. It passes the route, details decoded from the
 * shared bus steps at the same position, and the start and end names this screen was opened with.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.MapDataUtil;

import java.io.Serializable;
import java.util.List;

class RouteItemClickListener implements AdapterView.OnItemClickListener {
	final RouteDesignActivity activity;
	
	RouteItemClickListener(RouteDesignActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, RouteDetailActivity.class);
		// The position indexes both activity.routes and the application's allBusSteps, so both
		// lists must share one order and cover every row. Each route must also be Serializable or
		// the cast fails.
		intent.putExtra("line_detail", (Serializable) activity.routes.get(position));

		intent.putExtra("name", MapDataUtil.decodeRouteDetailParent((List) MyApplication.getInstance().allBusSteps.get(position)));
		intent.putExtra("count", MapDataUtil.decodeRouteDetailChilds((List) MyApplication.getInstance().allBusSteps.get(position)));

		intent.putExtra("start_name", activity.getIntent().getStringExtra("start_name"));
		intent.putExtra("end_name", activity.getIntent().getStringExtra("end_name"));
		activity.startActivity(intent);
	}

}
