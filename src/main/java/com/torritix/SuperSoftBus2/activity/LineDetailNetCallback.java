/*
 * Parses the server reply to a collect request and forwards the outcome to detailHandler. Success
 * requires a "result" object with result_code "000", and it sends SUCCESS carrying the top-level
 * "value" string. Malformed JSON or any other code ends in FAILED, so exactly one message goes out
 * per reply.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LineDetailNetCallback implements NetCallback {
    final LineDetailActivity activity;

    LineDetailNetCallback(LineDetailActivity activity) {
        this.activity = activity;
    }

    public void receive(String result) {
        boolean success = false;
        try {
            JSONObject json = new JSONObject(result);
            if (json != null) {
                JSONObject resultJSON = json.optJSONObject("result");
                if (resultJSON != null && "000".equals(resultJSON.optString("result_code"))) {
                    String value = json.optString("value");

                    activity.detailHandler.sendMessage(activity.detailHandler.obtainMessage(LineDetailActivity.SUCCESS, value));
                    success = true;
                }
            }
        } catch (JSONException e) {
            success = false;
            e.printStackTrace();
        }
        if (!success) {
            activity.detailHandler.sendEmptyMessage(LineDetailActivity.FAILED);
        }
    }
}
