package com.amap.api.services.busline;

// Stands in for the AMap search SDK: a stop, with the lines (both directions) that serve it.

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusStationItem {
	private final String name;
	private final LatLonPoint point;
	private final List<BusLineItem> lines = new ArrayList<BusLineItem>();

	public BusStationItem(String name, LatLonPoint point) {
		this.name = name;
		this.point = point;
	}

	public String getBusStationName() {
		return name;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public List<BusLineItem> getBusLineItems() {
		return lines;
	}
}
