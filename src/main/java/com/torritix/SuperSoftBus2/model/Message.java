/*
 * Plain bean for one chat message with getters and setters. userid has only a setter, so it can be
 * stored but not read back from outside.
 */
package com.torritix.SuperSoftBus2.model;

/**
 * 客服聊天的一条消息，from 为 "IN"（客服发来）或 "OUT"（用户发出）
 */
public class Message {

	private String msg;
	private String date;
	private String from;
	private String userid;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
