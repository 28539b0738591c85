package com.amap.api.services.core;

// Stands in for the AMap search SDK: a named place.

public class PoiItem {
	private final String title;
	private final LatLonPoint point;

	PoiItem(String title, LatLonPoint point) {
		this.title = title;
		this.point = point;
	}

	public String getTitle() {
		return title;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
