package com.torritix.SuperSoftBus2.fragment;

import android.view.View;

/**
 * 
 * 公交站搜索框获得焦点时显示搜索历史
 */
class BusStopFocusListener implements View.OnFocusChangeListener {

	final ThirdFragment fragment;

	BusStopFocusListener(ThirdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			showHistory(fragment);
		}
	}

	/**
	 * Without a readable history file, the list and divider stay as they were. Otherwise the list
	 * shows the history, and stationItems is cleared so a row tap searches its name again.
	 */
	static void showHistory(ThirdFragment fragment) {
		java.util.ArrayList history = fragment.loadBusStopHistory();
		if (history != null) {
			fragment.adapter = new BusStopAdapter(fragment, history, fragment.getActivity());
			fragment.search_busstop_list.setAdapter(fragment.adapter);
			fragment.third_bottom_divide.setVisibility(View.VISIBLE);
			fragment.stationItems = null;
		}
	}
}
