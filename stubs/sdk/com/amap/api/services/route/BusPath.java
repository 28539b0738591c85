package com.amap.api.services.route;

// Stands in for the AMap search SDK: one bus plan.

import java.util.List;

public class BusPath {
	private final List<BusStep> steps;
	private final long duration;
	/** The duration with the change penalty, for ranking. */
	final long rank;
	/** The line ids ridden, to keep one plan per line sequence. */
	final String lines;

	BusPath(List<BusStep> steps, long duration, long rank, String lines) {
		this.steps = steps;
		this.duration = duration;
		this.rank = rank;
		this.lines = lines;
	}

	public List<BusStep> getSteps() {
		return steps;
	}

	/** Seconds. */
	public long getDuration() {
		return duration;
	}
}
