/*
 * Plain bean for the bill advertising reply, filled through its setters. Several fields, such as
 * adpic, the counts and my_Paybillid, have setters but no getter, so they can be stored but not
 * read back from outside.
 */
package com.torritix.SuperSoftBus2.model;

/**
 * 账单广告信息（get_advertising 的应答）
 */
public class BillAdInfoData {

	/**
	 * adid is the only numeric field. Every count is kept as the server's string, so callers must
	 * parse it before doing arithmetic.
	 */
	private int adid;
	private String adname;
	private String adpic;
	private String advideopic;
	private String advideo;
	private String addesc;
	private String present_value;
	private String visit_Cnt;
	private String over_Cnt;
	private String praise_Cnt;
	private String my_visit_Cnt;
	private String my_over_Cnt;
	private String my_Praise_Cnt;
	private String my_Paybillid;
	private String present_Desc;
	private String prompt_Msg;

	/**
	 * adid is 0 until setAdid runs, so an unset id cannot be told apart from an id of 0.
	 */
	public int getAdid() {
		return adid;
	}

	public void setAdid(int adid) {
		this.adid = adid;
	}

	public String getAdname() {
		return adname;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}

	public void setAdpic(String adpic) {
		this.adpic = adpic;
	}

	public String getAdvideopic() {
		return advideopic;
	}

	public void setAdvideopic(String advideopic) {
		this.advideopic = advideopic;
	}

	public String getAdvideo() {
		return advideo;
	}

	public void setAdvideo(String advideo) {
		this.advideo = advideo;
	}

	public String getAddesc() {
		return addesc;
	}

	public void setAddesc(String addesc) {
		this.addesc = addesc;
	}

	public String getPresent_value() {
		return present_value;
	}

	public void setPresent_value(String present_value) {
		this.present_value = present_value;
	}

	public void setVisit_Cnt(String visit_Cnt) {
		this.visit_Cnt = visit_Cnt;
	}

	public void setOver_Cnt(String over_Cnt) {
		this.over_Cnt = over_Cnt;
	}

	/**
	 * Returns the string exactly as set, and null before setPraise_Cnt has been called.
	 */
	public String getPraise_Cnt() {
		return praise_Cnt;
	}

	public void setPraise_Cnt(String praise_Cnt) {
		this.praise_Cnt = praise_Cnt;
	}

	public void setMy_visit_Cnt(String my_visit_Cnt) {
		this.my_visit_Cnt = my_visit_Cnt;
	}

	public void setMy_over_Cnt(String my_over_Cnt) {
		this.my_over_Cnt = my_over_Cnt;
	}

	public String getMy_Praise_Cnt() {
		return my_Praise_Cnt;
	}

	public void setMy_Praise_Cnt(String my_Praise_Cnt) {
		this.my_Praise_Cnt = my_Praise_Cnt;
	}

	public void setMy_Paybillid(String my_Paybillid) {
		this.my_Paybillid = my_Paybillid;
	}

	public void setPresent_Desc(String present_Desc) {
		this.present_Desc = present_Desc;
	}

	public void setPrompt_Msg(String prompt_Msg) {
		this.prompt_Msg = prompt_Msg;
	}
}
