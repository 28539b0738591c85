/*
 * Holds the rate, fee and time TextViews of one history row; TakeBusRecordAdapter keeps it in the
 * row's tag.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

class TakeBusRecordViewHolder {

	final TakeBusRecordAdapter adapter;
	TextView rateView;
	TextView feeView;
	TextView timeView; 

	TakeBusRecordViewHolder(TakeBusRecordAdapter adapter) {
		super();
	    this.adapter = adapter;
	}
}
