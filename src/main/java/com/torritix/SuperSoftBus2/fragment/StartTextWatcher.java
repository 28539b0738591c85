/*
 * Runs a POI keyword search each time the start box text changes and sends the results to the
 * fragment. The single change caused by picking a suggestion is skipped. It writes startPoint and
 * startSearchQuery, as the end-box watcher writes their end counterparts.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;

/**
*
* @ClassName: StartTextWatcher
* @Description:起点输入框文字变化时候的响应事件
*/
class StartTextWatcher implements TextWatcher {

	final FirstFragment fragment;

	StartTextWatcher(FirstFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Logs the change span: the start index, the length replaced and the length inserted.
		Log.i("start", start + "");
		Log.i("before", before + "");
		Log.i("count", count + "");

		Log.i(fragment.isChoose + "起点", s.toString());
		// isChoose is true only for the setText done by SuggestionClickListener. That change
		// resets the flag and searches nothing; every other change sets status back to 0 and
		// searches, so typing "a" then "b" sends the searches "a" and "ab".
		if (!fragment.isChoose) {
			fragment.status = 0;
			fragment.startPoint = null; // a typed change drops the picked point
			String keyword = s.toString();
			fragment.startSearchQuery = new Query(keyword, "", "020");
			// 设置每页最多返回多少条poiitem
			fragment.startSearchQuery.setPageNum(0);
			fragment.startSearchQuery.setPageSize(10);

			PoiSearch poiSearch = new PoiSearch(fragment.getActivity(),
					fragment.startSearchQuery);
			poiSearch.setOnPoiSearchListener(fragment);
			poiSearch.searchPOIAsyn();
		} else {
			fragment.isChoose = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
