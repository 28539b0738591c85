/*
 * Serializable mirror of the exchange records. countline is the total row count, and each
 * qryresult record holds an exchange time and value as strings.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换记录（query_exc_rec 的 qryrecord）
 */
public class MyScoreRecordData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 总行数 */
	public String countline;
	public List<QryResult> qryresult;

	public static class QryResult implements Serializable {

		private static final long serialVersionUID = 1L;

		public Record record;

		public static class Record implements Serializable {

			private static final long serialVersionUID = 1L;

			public String exctime;
			public String value;
		}
	}
}
