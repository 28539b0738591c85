/*
 * When the destination box gains focus, marks it as the active field and empties the shared
 * suggestion list, so the start box's suggestions are not left showing.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.view.View;

import java.util.ArrayList;

class EndFocusListener implements View.OnFocusChangeListener {

	final FirstFragment fragment;

	EndFocusListener(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// SuggestionClickListener switches on this value to decide that a tapped suggestion
			// fills end_name.
			fragment.which = 2;
			if (fragment.adapter != null) {
				fragment.adapter.setSuggestions(new ArrayList<String>());
			}
		}
	}
}
