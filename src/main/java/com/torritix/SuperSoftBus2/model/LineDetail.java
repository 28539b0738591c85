/*
 * Serializable detail of one line, with a serializable stop list, so the whole detail can be
 * serialized. The constructor stores the given list itself, not a copy.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 线路详情：名称、起终点、首末班时间、票价、站点和线路编号
 */
public class LineDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String start_end;
	public String begin_end;
	public String fee;
	public ArrayList<BusstopList> busstops;
	public String id;

	public LineDetail(String name, String start_end, String begin_end, String fee,
			ArrayList<BusstopList> busstops, String id) {
		this.name = name;
		this.start_end = start_end;
		this.begin_end = begin_end;
		this.fee = fee;
		this.busstops = busstops;
		this.id = id;
	}
}
