package com.amap.api.services.poisearch;

// Stands in for the AMap search SDK: searches the local Guangzhou POIs and stops (LocalData) by name.

import android.content.Context;

import com.amap.api.services.core.LocalData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);
	}

	/** A keyword query; the category and the city are ignored (Guangzhou only). */
	public static class Query {
		final String query;
		int pageNum;
		int pageSize = 20;

		public Query(String query, String ctgr, String city) {
			this.query = query;
		}

		/** 0 is the first page. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	private final Context context;
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** Places whose title holds the keyword: the POIs first, then the stops; none for "". */
	public void searchPOIAsyn() {
		LocalData data = LocalData.get(context);
		final OnPoiSearchListener l = listener;
		if (data == null) {
			LocalData.post(() -> l.onPoiSearched(null, LocalData.NETWORK_ERROR));
			return;
		}
		ArrayList<PoiItem> found = new ArrayList<PoiItem>();
		for (PoiItem poi : data.pois) {
			if (query.query.length() > 0 && poi.getTitle().contains(query.query)) {
				found.add(poi);
			}
		}
		final PoiResult result = new PoiResult(query,
				LocalData.page(found, query.pageSize, query.pageNum));
		LocalData.post(() -> l.onPoiSearched(result, 0));
	}
}
