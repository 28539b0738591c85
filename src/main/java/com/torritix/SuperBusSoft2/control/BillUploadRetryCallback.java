/*
 * Handles the upload verdict like BillUploadCallback, with three differences. The "EEE,SYSTEM
 * ERROR!!!" reply is only logged. The "MMM" memo is shown without stopping the unpaid-or-confirm
 * decision, which uses card.isUnpaidBill rather than the status field. Timeouts post
 * UploadRetryHint.
 */
package com.torritix.SuperBusSoft2.control;

import android.util.Log;

import com.torritix.SuperSoftBus2.model.NetCallback;

import org.json.JSONObject;

class BillUploadRetryCallback implements NetCallback {
    final AutoFlashCard card;

    BillUploadRetryCallback(AutoFlashCard card) {
        this.card = card;
    }

    public void receive(String response) {
        if (response.equals("-2")) {
            AutoFlashCard.context.runOnUiThread(new UploadRetryHint(this));
            this.card.dg.uploadBill(this.card.billInfo, this);
        } else if ("EEE,SYSTEM ERROR!!!".equals(response)) {
            Log.i("msg", "服务器崩溃");
        } else {
            try {
                Log.i("向服务器请求账单判断", response);
                JSONObject json = new JSONObject(response);
                if (json.getJSONObject("result").getString("result_code").equals("MMM")) {
                    AutoFlashCard.context.runOnUiThread(new ResultMemoNotice(this, json));
                }
                if (this.card.isUnpaidBill(response)) {
                    this.card.showUnpaidBill(response);
                } else {
                    this.card.setBillEnsure(new JSONObject(response).getString("casim_userresp"));
                }
            } catch (Exception e1) {
                // Any exception, whether from a missing key or from the card calls, is printed and
                // ends handling.
                e1.printStackTrace();
            }
        }
    }
}
