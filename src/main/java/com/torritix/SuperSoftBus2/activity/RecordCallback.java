/*
 * Parses the exchange record reply and reports it to MyScoreRecordActivity's handler. Result code
 * "000" maps the qryrecord object to MyScoreRecordData and sends it as SUCCESS, and "MMM" sends
 * NOTDATA. Any other code, a missing result object or a JSON parse error sends FAILED.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.MyScoreRecordData;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * My score record page - callback class for net request
 * 
 * 
 *
 */
class RecordCallback implements NetCallback {

	final MyScoreRecordActivity activity;

	RecordCallback(MyScoreRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void receive(String json) {
		JSONObject jsonObj;
		boolean isSuccess = false;
		try {
			jsonObj = new JSONObject(json);
			if (jsonObj != null) {
				JSONObject objSub = jsonObj.optJSONObject("result");
				if (objSub != null
						&& "000".equals(objSub
								.optString("result_code"))) {
					// The qryrecord sub-object is passed to JSONHelper as JSON text and mapped
					// onto MyScoreRecordData.
					MyScoreRecordData obj = (MyScoreRecordData) JSONHelper.getObject(
							jsonObj.optJSONObject("qryrecord").toString(),
							MyScoreRecordData.class);
					activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreRecordActivity.SUCCESS, obj));
					isSuccess = true;
				} else if (objSub != null
						&& "MMM".equals(objSub
								.optString("result_code"))) {
					activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreRecordActivity.NOTDATA, 1, 0));
					isSuccess = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// MyScoreRecordHandler switches on what alone and ignores the arg1 values set on NOTDATA
		// and FAILED.
		if (!isSuccess) {
			activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreRecordActivity.FAILED, 2, 0));
		}
	}
}
