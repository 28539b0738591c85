/*
 * Parses the reply to a gift exchange request and reports it to MyScoreActivity's handler with
 * arg1 set to 2, which lets the handler tell exchange replies apart from score and gift-list
 * replies. On result code "000" it sends SUCCESS with the amount given at construction as the
 * message object.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * My score page - callback class for exchange net request
 * 
 *
 */
class ExchangeCallback implements NetCallback {
	final MyScoreActivity activity;
	private final String amount;
	
	ExchangeCallback(MyScoreActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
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
					activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreActivity.SUCCESS,
							2, 0, amount));
					isSuccess = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Reached when the result object is missing, when result_code is not "000", or when the
		// JSON fails to parse.
		if(!isSuccess){
			activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreActivity.FAILED, 2, 0));
		}
	}
}
