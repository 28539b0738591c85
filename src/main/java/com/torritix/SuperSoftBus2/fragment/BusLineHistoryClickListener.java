/*
 * Handles a tap on a history row: it copies the matching entry into the fragment's line search box
 * and starts a line search for it.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * ListView各选项的点击事件
 */
class BusLineHistoryClickListener implements AdapterView.OnItemClickListener {

	final SecondFragment fragment;

	BusLineHistoryClickListener(SecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The position indexes the list freshly loaded from the history file, which is in the same
		// order the adapter shows.
		fragment.search_busline.setText((CharSequence) fragment.loadBusLineHistory().get(position));

		fragment.searchBusLines();
	}

}
