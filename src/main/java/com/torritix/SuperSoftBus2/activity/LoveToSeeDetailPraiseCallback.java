/*
 * Parses the server reply to a praise request and forwards the outcome to the detail activity's
 * updateHandler. Each message carries the praise type given at construction, so the handler knows
 * which action the reply answers.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoveToSeeDetailPraiseCallback implements NetCallback {
    /**
     * Copied into arg1 of the message sent, whether success or failure.
     */
    private final int praiseType;
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailPraiseCallback(final LoveToSeeDetailActivity activity, final int praiseType) {
        super();
        this.loveToSeeDetailActivity = activity;
        this.praiseType = praiseType;
    }

    @Override
    public void receive(final String value) {
        boolean isSuccess = false;
        try {
            final JSONObject object = new JSONObject(value);
            if (object != null) {
                final JSONObject result = object.optJSONObject("result");
                // Success needs a result object whose result_code is exactly "000". A missing
                // object or any other code falls through to the failure message.
                if (result != null && "000".equals(result.optString("result_code"))) {
                    // optString gives an empty string when value is absent, which the handler's
                    // type 1 branch reads as 0.0.
                    final String value_num = object.optString("value");
                    this.loveToSeeDetailActivity.updateHandler.sendMessage(this.loveToSeeDetailActivity.updateHandler.obtainMessage(LoveToSeeDetailActivity.SUCCESS, this.praiseType, 0, value_num));
                    isSuccess = true;
                }
            }
        }
        catch (JSONException e) {
            // Malformed JSON is only logged; isSuccess stays false, so the failure message below
            // is still sent.
            e.printStackTrace();
        }
        // Any failure posts message 1 with the praise type in arg1.
        if (!isSuccess) {
            this.loveToSeeDetailActivity.updateHandler.sendMessage(this.loveToSeeDetailActivity.updateHandler.obtainMessage(LoveToSeeDetailActivity.FAILED, this.praiseType, 0));
        }
    }
}
