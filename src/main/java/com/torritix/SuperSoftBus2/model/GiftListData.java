/*
 * Serializable mirror of the gift list reply. Each qryresult entry wraps one record with a gift
 * code, value and score, all kept as strings.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换的礼品列表（query_gift_list 的 qryrecord）
 */
public class GiftListData implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<QryResult> qryresult;

	public static class QryResult implements Serializable {

		private static final long serialVersionUID = 1L;

		public Record record;

		public static class Record implements Serializable {

			private static final long serialVersionUID = 1L;

			public String giftcode;
			public String value;
			public String score;
		}
	}
}
