package com.amap.api.services.route;

// Stands in for the AMap search SDK: a walk (or none), then a ride (or none, on the last step).

public class BusStep {
	private final RouteBusWalkItem walk;
	private final RouteBusLineItem busLine;

	BusStep(RouteBusWalkItem walk, RouteBusLineItem busLine) {
		this.walk = walk;
		this.busLine = busLine;
	}

	public RouteBusLineItem getBusLine() {
		return busLine;
	}

	public RouteBusWalkItem getWalk() {
		return walk;
	}
}
