/*
 * Handles a tap on a POI suggestion. It hides the keyboard, writes the suggestion into the box
 * chosen by fragment.which and, when a POI result is held, takes the coordinates of the POI at the
 * same position.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

	final FirstFragment fragment;

	SuggestionClickListener(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.start_name.getWindowToken(), 0); // 强制隐藏键盘
		// This is set before setText so that the text watcher skips the search this setText would
		// otherwise trigger.
		fragment.isChoose = true;
		switch (fragment.which) {
		case 1:
			fragment.start_name.setText(fragment.adapter.getSuggestion(position));

			if (fragment.startResult != null) {
				// The row position indexes the POI list directly, so the adapter's rows must be in
				// the result's POI order.
				fragment.startPoint = fragment.startResult.getPois().get(position)
						.getLatLonPoint();
			}

			// Moving focus to the end box runs EndFocusListener, which sets which to 2 and clears
			// the suggestions.
			fragment.end_name.requestFocus();

			break;
		case 2:
			fragment.end_name.setText(fragment.adapter.getSuggestion(position));
			if (fragment.endResult != null) {
				fragment.endPoint = fragment.endResult.getPois().get(position).getLatLonPoint();
			}
			break;
		default:
			break;
		}
	}

}
