/*
 * Holds the four TextViews of one route row; RouteAdapter keeps it in the row's tag.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

class RouteViewHolder {

	final RouteAdapter adapter;
	TextView nameView;
	TextView timeView;
	TextView stationsView;
	TextView distanceView;
	RouteViewHolder(RouteAdapter adapter) {
		this.adapter = adapter;
	}
}
