/*
 * Serializable mirror of the ad list reply. countline is the total row count, and each qryresult
 * entry wraps one record of ad fields. Every field, adid and the counts included, is a string as
 * received.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 爱看广告列表（query_advertising 的 qryrecord）
 */
public class LoveToSeeData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 总行数 */
	public String countline;
	public List<QryResult> qryresult;

	public static class QryResult implements Serializable {

		private static final long serialVersionUID = 1L;

		public Record record;

		public static class Record implements Serializable {

			private static final long serialVersionUID = 1L;

			public String adid;
			public String adname;
			public String addesc;
			public String adpic;
			public String advideopic;
			public String advideo;
			public String praise_cnt;
			public String present_value;
			public String my_over_cnt;
		}
	}
}
