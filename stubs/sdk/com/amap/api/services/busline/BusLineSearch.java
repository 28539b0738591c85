package com.amap.api.services.busline;

// Stands in for the AMap search SDK: searches the local Guangzhou lines (LocalData) by name or id.

import android.content.Context;

import com.amap.api.services.core.LocalData;

import java.util.ArrayList;

public class BusLineSearch {
	public interface OnBusLineSearchListener {
		void onBusLineSearched(BusLineResult result, int rCode);
	}

	private final Context context;
	private final BusLineQuery query;
	private OnBusLineSearchListener listener;

	public BusLineSearch(Context context, BusLineQuery query) {
		this.context = context;
		this.query = query;
	}

	public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * By id: the line with that id. By name: lines whose name holds the keyword (any case), those
	 * whose number (the part before "(") is the keyword first.
	 */
	public void searchBusLineAsyn() {
		LocalData data = LocalData.get(context);
		final OnBusLineSearchListener l = listener;
		if (data == null) {
			LocalData.post(() -> l.onBusLineSearched(null, LocalData.NETWORK_ERROR));
			return;
		}
		ArrayList<BusLineItem> found = new ArrayList<BusLineItem>();
		String key = query.query.toLowerCase();
		int exact = 0;
		for (BusLineItem line : data.lines) {
			String name = line.getBusLineName();
			if (query.getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
				if (line.getBusLineId().equals(query.query)) {
					found.add(line);
				}
			} else if (name.split("\\(")[0].equalsIgnoreCase(key)) {
				found.add(exact++, line);
			} else if (key.length() > 0 && name.toLowerCase().contains(key)) {
				found.add(line);
			}
		}
		final BusLineResult result = new BusLineResult(query,
				(found.size() + query.pageSize - 1) / query.pageSize,
				LocalData.page(found, query.pageSize, query.pageNumber));
		LocalData.post(() -> l.onBusLineSearched(result, 0));
	}
}
