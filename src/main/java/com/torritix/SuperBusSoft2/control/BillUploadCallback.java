/*
 * Handles the server's verdict on an uploaded bill. A "-2" reply posts the upload-timeout hint and
 * uploads card.billInfo again with this callback. Otherwise the JSON reply picks exactly one
 * outcome: result_code "MMM" shows result_memo in a toast, status "2" marks the bill unpaid, and
 * anything else confirms it with casim_userresp.
 */
package com.torritix.SuperBusSoft2.control;

import android.util.Log;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BillUploadCallback implements NetCallback {
    final AutoFlashCard card;

    BillUploadCallback(AutoFlashCard card) {
        this.card = card;
    }

    public void receive(String response) {
        if (response.equals("-2")) {
            AutoFlashCard.context.runOnUiThread(new UploadTimeoutHint(this));
            this.card.dg.uploadBill(this.card.billInfo, this);
            return;
        }
        Log.i("向服务器请求账单判断", response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getJSONObject("result").getString("result_code").equals("MMM")) {
                AutoFlashCard.context.runOnUiThread(new ResultMemoToast(this, json));
            } else if (json.getString("status").equals("2")) {
                this.card.showUnpaidBill(response);
            } else {
                this.card.setBillEnsure(json.getString("casim_userresp"));
            }
        } catch (JSONException e1) {
            // A reply missing any expected key throws here and is only printed, so the screen
            // stays unchanged.
            e1.printStackTrace();
        }
    }
}
