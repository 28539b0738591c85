/*
 * Parses the gift list reply and posts the outcome to MyScoreActivity's handler with arg1 set to
 * 1. Result code "000" maps the qryrecord object to GiftListData through JSONHelper and sends it
 * as SUCCESS, and "MMM" sends NOTDATA. Any other code, a missing result object or a JSON parse
 * error sends FAILED.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.GiftListData;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * My score page - callback class for gift list net request
 * 
 *
 */
class GiftListCallback implements NetCallback {
	final MyScoreActivity activity;
	
	GiftListCallback(MyScoreActivity activity) {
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
					
					// Only the qryrecord sub-object is mapped, and it is handed to JSONHelper as
					// JSON text.
					GiftListData obj = (GiftListData) JSONHelper.getObject(
							jsonObj.optJSONObject("qryrecord").toString(),
							GiftListData.class);

					activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreActivity.SUCCESS,
							1, 0, obj));
					isSuccess = true;
				}else if (objSub != null
						&& "MMM".equals(objSub
								.optString("result_code"))) {
					activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreActivity.NOTDATA,
							1, 0));
					isSuccess = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// isSuccess is set right after each message is sent, so a reply never gets both a result
		// message and a FAILED one.
		if(!isSuccess){
			activity.handler.sendMessage(activity.handler.obtainMessage(MyScoreActivity.FAILED, 1, 0));
		}
	}
}
