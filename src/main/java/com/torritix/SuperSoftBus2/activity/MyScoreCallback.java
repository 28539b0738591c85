/*
 * Parses the score summary reply for MyScoreActivity. On result code "000" it stores the parsed
 * total score and the score rule on the activity, then posts the raw total score, total volume and
 * month volume in a Bundle for the handler to display. Anything else posts FAILED with arg1 set to
 * 0.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * My score page - callback class for net request
 *
 */
class MyScoreCallback implements NetCallback {
	final MyScoreActivity activity;
	
	MyScoreCallback(MyScoreActivity activity) {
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

					String total_score = jsonObj.optString("total_score");
					// An empty total_score gives 0.0, and "120" becomes 120.0. A non-numeric
					// string throws NumberFormatException, which the JSONException catch does not
					// handle.
					activity.score_total = TextUtils.isEmpty(total_score)? 0.0D: Double.valueOf(total_score);
					String total_vol = jsonObj.optString("total_vol");
					String month_vol = jsonObj.optString("month_vol");
					activity.score_rule = jsonObj.optString("score_rule");
					// A plain new Message keeps what at 0 and only arg1 is set, so the handler's
					// switch on what decides which case this message reaches.
					Message msg = new Message();
					
					Bundle bundle = new Bundle();
					bundle.putString("total_score", total_score);
					bundle.putString("total_vol", total_vol);
					bundle.putString("month_vol", month_vol);
					msg.obj = bundle;
					msg.arg1 = 0;
					activity.handler.sendMessage(msg);
					
					isSuccess = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(!isSuccess){
			activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreActivity.FAILED, 0, 0));
		}
	}
}
