package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AdTicketRetryCallback implements NetCallback {
	final BillAdGetTicketActivity activity;
	private boolean resent; // "-2" gets one resend

	AdTicketRetryCallback(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	/**
	 * Outcomes: result_code "000" posts what 4, any other code posts what 5 with result_memo;
	 * a second "-2" posts what 5 with 网络错误.
	 */
	@Override
	public void receive(String result) {
		// The first "-2" repeats the same request with this callback, so the retry reports back here.
		if ("-2".equals(result)) {
			if (!resent) {
				resent = true;
				activity.mDg.getAdPayTicket(activity.mBillAdInfoData.getAdid(),
						activity.mBillid, this);
			} else {
				activity.mHandler.sendMessage(activity.mHandler.obtainMessage(5, "网络错误"));
			}
			return;
		}
		JSONObject jsonobject;
		try {
			jsonobject = new JSONObject(result);
			if (!jsonobject.optJSONObject("result").getString("result_code")
					.equals("000")) {
				activity.mHandler.sendMessage(activity.mHandler
						.obtainMessage(
								5,
								jsonobject.optJSONObject("result").getString(
										"result_memo")));
			} else {
				activity.mHandler.sendMessage(activity.mHandler
						.obtainMessage(4));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
