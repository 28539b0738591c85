/*
 * Parses the JSON reply to a bill ad info request and reports the result to the activity's
 * handler. The status code comes from the nested "result" object, but every data field is read
 * from the top-level object. On success, the filled BillAdInfoData is also stored on the
 * MyApplication singleton before the SUCCESS message is sent. Any other code, or any parse error,
 * sends message 5 instead.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.BillAdInfoData;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BillAdInfoCallback implements NetCallback {
	final BillAdInfoActivity activity;

	BillAdInfoCallback(BillAdInfoActivity billAdInfoActivity) {
		activity = billAdInfoActivity;
	}
	
	@Override
	public void receive(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			
			// getJSONObject and getString throw if "result" or "result_code" is absent, so a reply
			// without them goes to the catch block and sends message 5.
			JSONObject object = jsonObject.getJSONObject("result");
			String resultCode = object.getString("result_code");
			
			// Only the exact string "000" counts as success; any other code leaves mBillAdInfoData
			// untouched and sends message 5.
			if (resultCode.equals("000")) {
				activity.mBillAdInfoData = new BillAdInfoData();
				// Every field is read with get*, so one missing key throws JSONException. The
				// catch below then drops the half-filled data and sends message 5.
				activity.mBillAdInfoData.setAdid(jsonObject.getInt("adid"));
				activity.mBillAdInfoData.setAdname(jsonObject.getString("adname"));
				activity.mBillAdInfoData.setAdpic(jsonObject.getString("adpic"));
				activity.mBillAdInfoData.setAdvideopic(jsonObject.getString("advideopic"));
				activity.mBillAdInfoData.setAdvideo(jsonObject.getString("advideo"));
				activity.mBillAdInfoData.setVisit_Cnt(jsonObject.getString("visit_cnt"));
				activity.mBillAdInfoData.setOver_Cnt(jsonObject.getString("over_cnt"));
				activity.mBillAdInfoData.setPraise_Cnt(jsonObject.getString("praise_cnt"));
				activity.mBillAdInfoData.setMy_visit_Cnt(jsonObject.getString("my_visit_cnt"));
				activity.mBillAdInfoData.setMy_over_Cnt(jsonObject.getString("my_over_cnt"));
				activity.mBillAdInfoData.setMy_Praise_Cnt(jsonObject.getString("my_praise_cnt"));
				activity.mBillAdInfoData.setMy_Paybillid(jsonObject.getString("my_paybillid"));
				activity.mBillAdInfoData.setPresent_value(jsonObject.getString("present_value"));
				activity.mBillAdInfoData.setPresent_Desc(jsonObject.getString("present_desc"));
				activity.mBillAdInfoData.setPrompt_Msg(jsonObject.getString("prompt_msg"));
				activity.mBillAdInfoData.setAddesc(jsonObject.getString("addesc"));
				// The data is stored on the singleton before SUCCESS is queued, so whatever
				// handles that message can already read it from MyApplication.
				MyApplication.getInstance().setBillAdInfoData(activity.mBillAdInfoData);
				activity.mHandler.sendMessage(activity.mHandler.obtainMessage(BillAdInfoActivity.SUCCESS));
			} else {
				activity.mHandler.sendMessage(activity.mHandler.obtainMessage(5));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			activity.mBillAdInfoData = null;
			activity.mHandler.sendMessage(activity.mHandler.obtainMessage(5));
		}
	}

}
