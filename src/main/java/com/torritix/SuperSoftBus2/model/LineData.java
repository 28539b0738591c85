/*
 * Serializable list row for a bus line. Its fields are public and mutable, and the constructor
 * sets all three as given.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;

/**
 * 公交线路（列表项）
 */
public class LineData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 线路名，如 "12路(A--B)" */
	public String name;
	/** 起点 ~ 终点 */
	public String start_end;
	/** 线路编号 */
	public String id;

	public LineData(String name, String start_end, String id) {
		this.name = name;
		this.start_end = start_end;
		this.id = id;
	}
}
