package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AdTicketRetryCallback implements NetCallback {
	final BillAdGetTicketActivity activity;

	AdTicketRetryCallback(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	/**
	 * Outcomes: result_code "000" posts what 4, any other code posts what 5 with result_memo.
	 */
	@Override
	public void receive(String result) {
		// "-2" repeats the same request with this callback, so the retry reports back here.
		if ("-2".equals(result)) {
			activity.mDg.getAdPayTicket(activity.mBillAdInfoData.getAdid(),
					activity.mBillid, this);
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
