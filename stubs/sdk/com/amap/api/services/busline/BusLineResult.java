package com.amap.api.services.busline;

// Stands in for the AMap search SDK: one page of found lines.

import java.util.List;

public class BusLineResult {
	private final BusLineQuery query;
	private final int pageCount;
	private final List<BusLineItem> busLines;

	BusLineResult(BusLineQuery query, int pageCount, List<BusLineItem> busLines) {
		this.query = query;
		this.pageCount = pageCount;
		this.busLines = busLines;
	}

	public BusLineQuery getQuery() {
		return query;
	}

	public int getPageCount() {
		return pageCount;
	}

	/** Never null; empty when nothing matched. */
	public List<BusLineItem> getBusLines() {
		return busLines;
	}
}
