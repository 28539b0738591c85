package com.torritix.SuperSoftBus2.fragment;

import android.widget.TextView;

/**
 * Kept in a history row's tag so reused rows get their holder back.
 */
class BusLineHistoryViewHolder {
	TextView text;
	final BusLineHistoryAdapter adapter;

	BusLineHistoryViewHolder(BusLineHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
