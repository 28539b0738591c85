package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AdWatchStatusCallback implements NetCallback {
	final BillAdGetTicketActivity activity;
	private final String status;

	AdWatchStatusCallback(BillAdGetTicketActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}

	/**
	 * "-2" posts what 10 without parsing, and so does a reply that does not parse. Otherwise "000"
	 * means success and anything else posts what 5 with result_memo.
	 */
	@Override
	public void receive(String result) {
		if ("-2".equals(result)) {
			activity.mHandler.sendEmptyMessage(10);
		} else {
			JSONObject jsonobject;
			try {
				jsonobject = new JSONObject(result);
				if (!jsonobject.optJSONObject("result").getString("result_code")
						.equals("000")) {
					activity.mHandler.sendMessage(activity.mHandler.obtainMessage(5,
											jsonobject.optJSONObject("result")
															.getString("result_memo")));
				} else {
					// status must not be null. "0" posts what 2, and any other value posts
					// what 3.
					if (status.equals("0")) {
						activity.mHandler.sendMessage(activity.mHandler.obtainMessage(2));
					} else {
						activity.mHandler.sendMessage(activity.mHandler.obtainMessage(3));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.mHandler.sendEmptyMessage(10);
			}
		}
	}
}
