/*
 * Serializable mirror of the monthly exchange summary. Each qryresult entry wraps one record
 * pairing a month with its exchanged value, both kept as strings.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 按月兑换汇总（query_exc_sum 的 qryrecord）
 */
public class MyScoreMonthRecordData implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<QryResult> qryresult;

	public static class QryResult implements Serializable {

		private static final long serialVersionUID = 1L;

		public Record record;

		public static class Record implements Serializable {

			private static final long serialVersionUID = 1L;

			public String month;
			public String exc_value;
		}
	}
}
