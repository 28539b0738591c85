package com.amap.api.services.route;

// Stands in for the AMap search SDK: a walk, in whole metres.

import java.util.List;

public class RouteBusWalkItem {
	private final float distance;
	private final List<WalkStep> steps;

	RouteBusWalkItem(float distance, List<WalkStep> steps) {
		this.distance = distance;
		this.steps = steps;
	}

	public float getDistance() {
		return distance;
	}

	public List<WalkStep> getSteps() {
		return steps;
	}
}
