/*
 * Parses the monthly record reply and reports it to MyScoreMonthListActivity's handler. Result
 * code "000" maps the qryrecord object to MyScoreMonthRecordData and sends it as SUCCESS, and
 * "MMM" sends an empty NOTDATA message. Any other code, a missing result object or a JSON parse
 * error sends FAILED. No arg1 is set, since the receiving handler switches on what alone.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.MyScoreMonthRecordData;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Month record list page - callback class for net request
 * 
 *
 */
class MonthListCallback implements NetCallback {
	
	final MyScoreMonthListActivity activity;
	
	MonthListCallback(MyScoreMonthListActivity activity) {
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
					MyScoreMonthRecordData obj = (MyScoreMonthRecordData) JSONHelper.getObject(
							jsonObj.optJSONObject("qryrecord").toString(),
							MyScoreMonthRecordData.class);
					// obtainMessage ties the message to this handler, so sendMessage queues it for
					// handleMessage.
					activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreMonthListActivity.SUCCESS, obj));
					isSuccess = true;
				} else if (objSub != null
						&& "MMM".equals(objSub
								.optString("result_code"))) {
					activity.handler.sendEmptyMessage(MyScoreMonthListActivity.NOTDATA);
					isSuccess = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(!isSuccess)
			activity.handler.sendEmptyMessage(MyScoreMonthListActivity.FAILED);
	}
}
