/*
 * Serializable shape for a ride record query result: a count string plus a typed list, with the
 * nested QryResult wrapping a single Record of string fields such as ride time, line and fee.
 */
package com.torritix.SuperSoftBus2.model;

import java.io.Serializable;
import java.util.List;

public class TakeBusRecordData implements Serializable {

	/**
	 * Fixed serial ids keep serialized forms compatible across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -721594141934168122L;
	public String countline;
	public List<QryResult> qryresult;

	public static class QryResult implements Serializable {

		private static final long serialVersionUID = 1L;

		public Record record;

		public static class Record implements Serializable {

			private static final long serialVersionUID = 1L;

			public String appid;
			public String cardno;
			public String seqno;
			public String reqcode;
			public String ridetime;
			public String billid;
			public String linename;
			public String lineid;
			public String value;
			public String rate;
			public String fee;

			public String payway;
			public String posid;
			public String status;
		}

	}

}
