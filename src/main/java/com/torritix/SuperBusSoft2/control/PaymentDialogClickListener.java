/*
 * Confirm button of the payment-success dialog. It clears the application's mIsAlipayWapSuccess
 * flag, so a later payment result shows the dialog only if the flag is set again, and then
 * dismisses the dialog.
 */
package com.torritix.SuperBusSoft2.control;

import android.content.DialogInterface;

import com.torritix.SuperSoftBus2.main.MyApplication;

class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    final PaymentResultCallback paymentHandler;

    PaymentDialogClickListener(PaymentResultCallback paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    public void onClick(DialogInterface dlg, int which) {
        MyApplication.getInstance().mIsAlipayWapSuccess = false;
        this.paymentHandler.card.mPayEnd_Dg.dismiss();
    }
}
