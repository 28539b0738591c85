/*
 * When the line search box gains focus, loads the saved history, shows it in the fragment's list
 * and reveals the bottom divider. Losing focus changes nothing.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.view.View;

import java.util.ArrayList;

/**
 * 
 * 公交线路搜索焦点获取时候的事件
 */
class BusLineHistoryFocusListener implements View.OnFocusChangeListener {

	final SecondFragment fragment;

	BusLineHistoryFocusListener(SecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {

			ArrayList temList = fragment.loadBusLineHistory();

			// A null list means the history could not be read, for example when no file exists
			// yet. The list and divider are then left as they were.
			if (temList != null) {
				BusLineHistoryAdapter adapter = new BusLineHistoryAdapter(
						fragment, temList, fragment.getActivity());
				fragment.search_bus_list.setAdapter(adapter);
				fragment.second_bottom_divide.setVisibility(View.VISIBLE);
			}
		}
	}

}
