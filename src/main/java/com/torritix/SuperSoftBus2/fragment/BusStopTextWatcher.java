package com.torritix.SuperSoftBus2.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the search history again once the stop name is cleared. Typing does not search: a
 * search records its text in the history, which would fill it with prefixes.
 */
class BusStopTextWatcher implements TextWatcher {

	final ThirdFragment fragment;

	BusStopTextWatcher(ThirdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 0) {
			BusStopFocusListener.showHistory(fragment);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
