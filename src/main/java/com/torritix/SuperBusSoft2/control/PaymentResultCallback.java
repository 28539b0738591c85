/*
 * Finishes a bill payment. It cancels notification 0, saves the card's localBill and localResponse
 * under "busLogin", refreshes the bill state and broadcasts the bill-paid action. The points
 * dialog appears only when both the score and the payment flag are set, while card.onPayFinished
 * runs in every case.
 */
package com.torritix.SuperBusSoft2.control;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.mirotra.operator.base.BaseCallback;

class PaymentResultCallback implements BaseCallback {
    final AutoFlashCard card;

    PaymentResultCallback(AutoFlashCard card) {
        this.card = card;
    }

    public void callback(String serial, int status, String[] param) {
        ((NotificationManager) AutoFlashCard.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);

        // These are the keys BillInfoCallback reads. If the card later reports the same bill and
        // response, it is therefore treated as having no leftover bill.
        AutoFlashCard.context.getSharedPreferences("busLogin", Context.MODE_PRIVATE).edit().putString("localBill", this.card.localBill).commit();
        AutoFlashCard.context.getSharedPreferences("busLogin", Context.MODE_PRIVATE).edit().putString("localResponse", this.card.localResponse).commit();

        this.card.refreshBillState();
        AutoFlashCard.context.sendBroadcast(new Intent("com.torritix.SuperSofeBus2.billpay"));
        if (MyApplication.getInstance().mBusScore != null && MyApplication.getInstance().mIsAlipayWapSuccess) {
            this.card.mPayEnd_Dg = new CusDialog.Builder(AutoFlashCard.context).setTitle("支付成功")
                    .setMessage("支付车费成功，你获得了" + MyApplication.getInstance().mBusScore + "积分")
                    .setPositiveButton("确定", new PaymentDialogClickListener(this)).create();
            this.card.mPayEnd_Dg.show();
        }
        this.card.onPayFinished();
    }
}
