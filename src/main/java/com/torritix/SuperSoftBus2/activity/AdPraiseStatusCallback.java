/*
 * Parses the response to a praise request from the bill ad screen. On result code "000" it stores
 * the returned count on the activity's data, saves that data in the application singleton, and
 * posts PRAISESUCCESS to the activity's handler.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AdPraiseStatusCallback implements NetCallback {
    final BillAdInfoActivity activity;

    AdPraiseStatusCallback(BillAdInfoActivity billAdInfoActivity) {
        activity = billAdInfoActivity;
    }

    public void receive(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    String result_code = result.optString("result_code");
                    // Any other code, or a missing "result" object, sends no message at all.
                    if ("000".equals(result_code))
                    {
                        // getString throws if "value" is missing; the catch then logs it and no
                        // message is sent.
                        activity.mBillAdInfoData.setMy_Praise_Cnt(jsonObject.getString("value"));
                        MyApplication.getInstance().setBillAdInfoData(activity.mBillAdInfoData);
                        activity.mHandler.sendMessage(activity.mHandler.obtainMessage(BillAdInfoActivity.PRAISESUCCESS));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
