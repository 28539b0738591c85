package com.amap.api.services.busline;

// Stands in for the AMap search SDK: one direction of a bus or metro line, named like
// "12路(起点--终点)", with its stops in order.

import java.util.Date;
import java.util.List;

public class BusLineItem {
	private final String id;
	private final String name;
	private final Date firstBusTime;
	private final Date lastBusTime;
	private final float totalPrice;
	private final List<BusStationItem> stations;

	public BusLineItem(String id, String name, Date firstBusTime, Date lastBusTime,
			float totalPrice, List<BusStationItem> stations) {
		this.id = id;
		this.name = name;
		this.firstBusTime = firstBusTime;
		this.lastBusTime = lastBusTime;
		this.totalPrice = totalPrice;
		this.stations = stations;
	}

	public String getBusLineName() {
		return name;
	}

	public String getBusLineId() {
		return id;
	}

	public String getOriginatingStation() {
		return stations.get(0).getBusStationName();
	}

	public String getTerminalStation() {
		return stations.get(stations.size() - 1).getBusStationName();
	}

	/** The time of day (HH:mm) on 1 January 1970. */
	public Date getFirstBusTime() {
		return firstBusTime;
	}

	public Date getLastBusTime() {
		return lastBusTime;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public List<BusStationItem> getBusStations() {
		return stations;
	}
}
