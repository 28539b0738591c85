package com.amap.api.services.route;

// Stands in for the AMap search SDK: the ride on a line from one of its stops to a later one.

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import java.util.List;

public class RouteBusLineItem extends BusLineItem {
	/** The stops ridden, boarding and alighting ones included. */
	final List<BusStationItem> way;

	RouteBusLineItem(BusLineItem line, int from, int to) {
		super(line.getBusLineId(), line.getBusLineName(), line.getFirstBusTime(),
				line.getLastBusTime(), line.getTotalPrice(), line.getBusStations());
		way = line.getBusStations().subList(from, to + 1);
	}

	/** The stops between boarding and alighting. */
	public List<BusStationItem> getPassStations() {
		return way.subList(1, way.size() - 1);
	}

	public int getPassStationNum() {
		return way.size() - 2;
	}

	public BusStationItem getDepartureBusStation() {
		return way.get(0);
	}

	public BusStationItem getArrivalBusStation() {
		return way.get(way.size() - 1);
	}
}
