/*
 * Parses the list-query reply and reports to the list activity's messageHandler. A "000" code
 * posts SUCCESS with the parsed qryrecord, and "MMM" posts NOTDATA. A reply with any other code,
 * or one that is not JSON, posts FAILED.
 */
package com.torritix.SuperSoftBus2.activity;

import android.util.Log;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.LoveToSeeData;
import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoveToSeeQueryCallback implements NetCallback {
    final LoveToSeeActivity loveToSeeActivity;

    LoveToSeeQueryCallback(final LoveToSeeActivity activity) {
        super();
        this.loveToSeeActivity = activity;
    }

    @Override
    public void receive(final String value) {
        Log.d("Result", "========>" + value);
        boolean isSuccess = false;
        try {
            final JSONObject object = new JSONObject(value);
            if (object != null) {
                final JSONObject result = object.optJSONObject("result");
                if (result != null && "000".equals(result.optString("result_code"))) {
                    // The qryrecord object is written back to text and mapped onto LoveToSeeData
                    // by JSONHelper.
                    final LoveToSeeData data = (LoveToSeeData)JSONHelper.getObject(object.optJSONObject("qryrecord").toString(), LoveToSeeData.class);
                    this.loveToSeeActivity.messageHandler.sendMessage(this.loveToSeeActivity.messageHandler.obtainMessage(LoveToSeeActivity.SUCCESS, data));
                    isSuccess = true;
                }
                else if (result != null && "MMM".equals(result.optString("result_code"))) {
                    // no data available
                    this.loveToSeeActivity.messageHandler.sendEmptyMessage(LoveToSeeActivity.NOTDATA);
                    // NOTDATA counts as handled, so no FAILED message follows it.
                    isSuccess = true;
                }
            }
        }
        catch (JSONException e) {
            // Unparseable replies are only logged here and then reported as FAILED below.
            e.printStackTrace();
        }
        if (!isSuccess) {
            this.loveToSeeActivity.messageHandler.sendEmptyMessage(LoveToSeeActivity.FAILED);
        }
    }
}
