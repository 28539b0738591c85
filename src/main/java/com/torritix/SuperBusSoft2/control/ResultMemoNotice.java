/*
 * Shows the reply's result_memo as a long toast for BillUploadRetryCallback once posted to the UI
 * thread. If the memo cannot be read, the exception is swallowed and no toast appears.
 */
package com.torritix.SuperBusSoft2.control;

import android.widget.Toast;

import org.json.JSONObject;

class ResultMemoNotice implements Runnable {
    final BillUploadRetryCallback owner;
    private final JSONObject json;

    ResultMemoNotice(BillUploadRetryCallback owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    public void run() {
        try {
            Toast.makeText(AutoFlashCard.context,
                    this.json.getJSONObject("result").getString("result_memo"),
                    Toast.LENGTH_LONG)
                    .show();
        } catch (Exception e) {
        }
    }
}
