/*
 * Keeps a record row's time and value labels, so recycled rows skip findViewById.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.TextView;

/**
 * 
 * Records view holder
 * 
 */
class RecordViewHolder {
	final RecordAdapter adapter;

	// Time
	TextView timeView;
	// Value
	TextView valueView;

	RecordViewHolder(RecordAdapter adapter) {
		this.adapter = adapter;
	}
}
