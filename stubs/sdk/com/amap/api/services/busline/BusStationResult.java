package com.amap.api.services.busline;

// Stands in for the AMap search SDK: one page of found stops.

import java.util.List;

public class BusStationResult {
	private final int pageCount;
	private final List<BusStationItem> stations;

	BusStationResult(int pageCount, List<BusStationItem> stations) {
		this.pageCount = pageCount;
		this.stations = stations;
	}

	public int getPageCount() {
		return pageCount;
	}

	/** Never null; empty when nothing matched. */
	public List<BusStationItem> getBusStations() {
		return stations;
	}
}
