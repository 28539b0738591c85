/*
 * Decides what to show once the card's bill has been read. It compares the bill in param[1], and
 * the card response that ResponseCallback already stored, with the copies saved under "busLogin".
 */
package com.torritix.SuperBusSoft2.control;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.mirotra.operator.base.BaseCallback;

class BillInfoCallback implements BaseCallback {
    final AutoFlashCard card;

    BillInfoCallback(AutoFlashCard card) {
        this.card = card;
    }

    public void callback(String serial, int status, String[] param) {
        if (param != null) {
            this.card.billInfo = param[1];
            this.card.localBill = AutoFlashCard.context.getSharedPreferences("busLogin", Context.MODE_PRIVATE).getString("localBill", "");
            this.card.localResponse = AutoFlashCard.context.getSharedPreferences("busLogin", Context.MODE_PRIVATE).getString("localResponse", "");

            Log.i("分析卡端response的信息", this.card.response);
            Log.i("本地Response信息", this.card.localResponse);

            Log.i("分析卡端账单的信息", param[1]);
            Log.i("本地账单信息", this.card.localBill);

            // The state is refreshed before branching, and the tests run in order. An empty card
            // bill means ready to swipe even when nothing is saved locally, and no saved bill and
            // no saved response means the first record is created.
            this.card.refreshBillState();
            if (this.card.isBillEmpty(param[1])) {
                this.card.showReadyToSwipe();
            } else if (this.card.localBill.equals("") && this.card.localResponse.equals("")) {
                this.card.initLocalBill();
            } else if (this.card.localResponse.equals(this.card.response) && this.card.localBill.equals(param[1])) {
                this.card.showReadyToSwipe();
                Log.i("info", "没有遗留账单");
                Toast.makeText(AutoFlashCard.context, "您已经准备好刷卡了", Toast.LENGTH_LONG).show();
            } else {
                // Any other mismatch, such as a saved response equal to the card's but a different
                // saved bill, is handled as a leftover bill.
                this.card.handleLeftoverBill(param[1]);
            }
            this.card.billInfo = param[1];
        }
    }
}
