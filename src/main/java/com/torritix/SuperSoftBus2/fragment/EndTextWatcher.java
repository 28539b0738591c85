/*
 * Runs a POI keyword search each time the destination text changes, with the fragment as the
 * result listener. A change caused by picking a suggestion is skipped once.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;

class EndTextWatcher implements TextWatcher {

	final FirstFragment fragment;

	EndTextWatcher(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.i(fragment.isChoose + "终点", s.toString());
		// SuggestionClickListener sets isChoose just before its setText, so that single change
		// clears the flag instead of searching again. The next typed change searches normally:
		// typing "a" then "b" sends two searches, "a" and "ab".
		if (!fragment.isChoose) {
			fragment.status = 0;
			fragment.endPoint = null; // a typed change drops the picked point
			String keyword = s.toString();
			// The query is stored on the fragment rather than kept local, so the fragment can
			// reach the last destination query.
			fragment.endSearchQuery = new Query(keyword, "", "020");
			// 设置每页最多返回多少条poiitem
			fragment.endSearchQuery.setPageNum(0);
			fragment.endSearchQuery.setPageSize(10);

			PoiSearch poiSearch = new PoiSearch(fragment.getActivity(), fragment.endSearchQuery);
			poiSearch.setOnPoiSearchListener(fragment);
			poiSearch.searchPOIAsyn();
		} else {
			fragment.isChoose = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
