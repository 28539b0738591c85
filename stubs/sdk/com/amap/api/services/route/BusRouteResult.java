package com.amap.api.services.route;

// Stands in for the AMap search SDK: the bus plans found, quickest first.

import java.util.List;

public class BusRouteResult {
	private final List<BusPath> paths;

	BusRouteResult(List<BusPath> paths) {
		this.paths = paths;
	}

	/** Never null; empty when no line joins the two places. */
	public List<BusPath> getPaths() {
		return paths;
	}
}
