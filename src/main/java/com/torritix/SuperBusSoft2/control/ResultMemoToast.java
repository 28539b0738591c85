/*
 * Shows the reply's result_memo as a long toast for BillUploadCallback once posted to the UI
 * thread. A missing "result" object or memo only prints a stack trace.
 */
package com.torritix.SuperBusSoft2.control;

import android.widget.Toast;

import org.json.JSONObject;

class ResultMemoToast implements Runnable {
    final BillUploadCallback owner;
    private final JSONObject json;

    ResultMemoToast(BillUploadCallback owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    public void run() {
        try {
            Toast.makeText(AutoFlashCard.context, this.json.getJSONObject("result").getString("result_memo"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
