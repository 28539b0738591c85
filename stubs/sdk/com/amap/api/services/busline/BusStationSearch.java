/*
 * Matches stop names in bundled local data from LocalData rather than querying AMap's online
 * service, then posts one result page to the listener on the main looper.
 */
package com.amap.api.services.busline;

// Stands in for the AMap search SDK: searches the local Guangzhou stops (LocalData) by name.

import android.content.Context;

import com.amap.api.services.core.LocalData;

import java.util.ArrayList;

public class BusStationSearch {
	public interface OnBusStationSearchListener {
		void onBusStationSearched(BusStationResult result, int rCode);
	}

	private final Context context;
	private final BusStationQuery query;
	private OnBusStationSearchListener listener;

	public BusStationSearch(Context context, BusStationQuery query) {
		this.context = context;
		this.query = query;
	}

	public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
		this.listener = listener;
	}

	/** Stops whose name holds the keyword, in data order. */
	public void searchBusStationAsyn() {
		LocalData data = LocalData.get(context);
		final OnBusStationSearchListener l = listener;
		if (data == null) {
			LocalData.post(() -> l.onBusStationSearched(null, LocalData.NETWORK_ERROR));
			return;
		}
		ArrayList<BusStationItem> found = new ArrayList<BusStationItem>();
		for (BusStationItem station : data.stations) {
			if (query.query.length() > 0 && station.getBusStationName().contains(query.query)) {
				found.add(station);
			}
		}
		final BusStationResult result = new BusStationResult(
				(found.size() + query.pageSize - 1) / query.pageSize,
				LocalData.page(found, query.pageSize, query.pageNumber));
		LocalData.post(() -> l.onBusStationSearched(result, 0));
	}
}
