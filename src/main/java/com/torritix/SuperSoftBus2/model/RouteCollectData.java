/*
 * Serializable bean that links a card number to a line code, with a flag saying whether that line
 * is collected. It has no logic beyond its getters and setters.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;

public class RouteCollectData implements Serializable {
	private String cardno;
	private String lineCode;
	/**
	 * Boolean property exposed as isCollect and setCollect, following bean naming.
	 */
	private boolean isCollect;

	public RouteCollectData() {
	}

	public RouteCollectData(String cardno, String lineCode,boolean isCollect) {
		this.cardno = cardno;
		this.lineCode = lineCode;
		this.isCollect=isCollect;
	}

	public String getCardno() {
		return cardno;
	}

	public String getLineCode() {
		return lineCode;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

}
