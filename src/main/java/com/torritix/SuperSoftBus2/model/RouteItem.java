/*
 * Serializable value holder for one bus route that keeps the name, time, stations and distance all
 * as text.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;

public class RouteItem implements Serializable {
	// 公交路线名称
	public String name;
	// 公交路线时间
	public String time;
	// 公交路线经过的站点
	public String stations;
	// 公交路线的长度
	public String distance;

	public RouteItem(String name, String time, String stations, String distance) {
		this.name = name;
		this.time = time;
		this.stations = stations;
		this.distance = distance;
	}

	/**
	 * Prints every field for logging; a null field appears as the word null.
	 */
	@Override
	public String toString() {
		return "RouteItem [name=" + name + ", time=" + time + ", stations="
				+ stations + ", distance=" + distance + "]";
	}
}
