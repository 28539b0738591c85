/*
 * Serializable stop entry with public mutable fields, so a whole list of stops can be serialized,
 * as LineDetail's stop list is.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;

/**
 * 线路上的一个站点，number 为站序（0 为起点）
 */
public class BusstopList implements Serializable {

	private static final long serialVersionUID = 1L;

	public int number;
	public String name;

	public BusstopList(int number, String name) {
		this.number = number;
		this.name = name;
	}
}
