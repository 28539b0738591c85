/*
 * Generic reply holder. The list is created once and filled through getList, so it is never null.
 */
package com.torritix.SuperSoftBus2.model;

import java.util.ArrayList;

/**
 * 通用应答：结果码、列表数据和单个对象
 */
public class BaseData {

	private int code;
	private final ArrayList list = new ArrayList();
	private Object data;

	public void setCode(int code) {
		this.code = code;
	}

	public ArrayList getList() {
		return list;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
