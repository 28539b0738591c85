/*
 * Holds a suggestion row's text view, so a recycled row can find it again through the view's tag.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.widget.TextView;

class SuggestionViewHolder {
	TextView text;
	final PoiSuggestionAdapter adapter;

	SuggestionViewHolder(PoiSuggestionAdapter adapter) {
		this.adapter = adapter;
	}
}
