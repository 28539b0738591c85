/*
 * Serializable mirror of the favourite lines reply. countline is the total row count as a string,
 * and each qryresult entry wraps one record holding a line code and name.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的线路（query_line_fav 的 qryrecord）
 */
public class CollectRouteData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 总行数 */
	public String countline;
	public List<QryResult> qryresult;

	public static class QryResult implements Serializable {

		private static final long serialVersionUID = 1L;

		public Record record;

		public static class Record implements Serializable {

			private static final long serialVersionUID = 1L;

			public String linecode;
			public String linename;
		}
	}
}
