package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

/**
 * 
 * Month records view holder
 *
 */
class MonthViewHolder {
	/**
	 * Caches one month row's views for recycling.
	 */
	final MonthListAdapter adapter;
	
	//Month
	TextView monthView;
	//Volume
	TextView volumeView;
	
	MonthViewHolder(MonthListAdapter adapter){
		this.adapter = adapter;
	}
}
