/*
 * Builds and shows the pay confirmation dialog with the given message. The cancel button gets a
 * PayDialogCancelListener with the wap flag, which either opens wap pay or ends the payment. The
 * ensure button gets a PayDialogDownloadListener, which downloads the apk or falls back to wap
 * pay.
 */
package com.alipay.android.app.sdk;

import com.alipay.android.app.lib.ResourceMap;
import com.alipay.android.app.widget.CustomAlertDialog;

class ShowPayDialogRunnable implements Runnable
{
    final AliPay pay;

    /**
     * message.
     */
    private final String message;

    /**
     * wap pay flag.
     */
    private final boolean useWap;

    /**
     * Constructor.
     * 
     * @param pay pay pointer.
     * @param message dialog message.
     * @param useWap wap pay flag.
     */
    ShowPayDialogRunnable(AliPay pay, String message, boolean useWap)
    {
        this.pay = pay;
        this.message = message;
        this.useWap = useWap;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
                this.pay.mContext);

        builder.setTitle(ResourceMap.getString_confirm_title());
        builder.setMessage(this.message);

        // Both listeners keep a reference to this runnable and read AliPay state through pay when
        // clicked, not when the dialog is built.
        builder.setNegativeButton(ResourceMap.getString_cancel(),
                new PayDialogCancelListener(this, this.useWap));
        builder.setPositiveButton(ResourceMap.getString_ensure(),
                new PayDialogDownloadListener(this));
        // The dialog created by show is not stored, so nothing here can dismiss it later.
        builder.show();
    }
}
