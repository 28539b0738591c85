/*
 * Serializable holder that pairs a name and up and off values with a raw list of steps.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StepUnderGround implements Serializable {
	public String name;
	public String up;
	public String off;
	public ArrayList steps;

	public StepUnderGround(String name, String up, String off, ArrayList steps) {
		this.name = name;
		this.up = up;
		this.off = off;
		// Stores the caller's list itself, not a copy.
		this.steps = steps;
	}

}
