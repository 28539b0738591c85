package com.amap.api.services.route;

// Stands in for the AMap search SDK: one walking instruction; no field is null.

public class WalkStep {
	private final String action;
	private final String instruction;
	private final String orientation;
	private final String road;

	WalkStep(String action, String instruction, String orientation, String road) {
		this.action = action;
		this.instruction = instruction;
		this.orientation = orientation;
		this.road = road;
	}

	public String getAction() {
		return action;
	}

	public String getInstruction() {
		return instruction;
	}

	public String getOrientation() {
		return orientation;
	}

	public String getRoad() {
		return road;
	}
}
