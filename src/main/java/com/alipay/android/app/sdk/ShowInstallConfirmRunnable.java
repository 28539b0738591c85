/*
 * Builds and shows a CustomAlertDialog asking the user to confirm an install. The cancel button
 * gets a ConfirmCancelListener carrying the wap flag. The ensure button gets an InstallApkListener
 * that is given downloadUrl as its apk path. Both listeners reach AliPay back through this
 * runnable's pay field.
 */
package com.alipay.android.app.sdk;

import com.alipay.android.app.lib.ResourceMap;
import com.alipay.android.app.widget.CustomAlertDialog;

class ShowInstallConfirmRunnable implements Runnable
{
    final AliPay pay;

    private final String message;

    /**
     * Passed to ConfirmCancelListener to choose between wap pay and ending the payment on cancel.
     */
    private final boolean useWap;

    /**
     * Handed to InstallApkListener, which passes it as the file path to Utils.installApk.
     */
    private final String downloadUrl;

    /**
     * Constructor
     * 
     * @param pay
     * @param message
     * @param useWap
     * @param downloadUrl
     * 
     */
    ShowInstallConfirmRunnable(AliPay pay, String message, boolean useWap,
            String downloadUrl)
    {
        this.pay = pay;
        this.message = message;
        this.useWap = useWap;
        this.downloadUrl = downloadUrl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Building and showing a dialog needs a Looper thread, normally the UI thread, so this
        // runnable should be run through a handler on it.
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(pay.mContext);
        builder.setTitle(ResourceMap.getString_confirm_title());
        builder.setMessage(message);
        builder.setNegativeButton(ResourceMap.getString_cancel(),
                new ConfirmCancelListener(this, useWap));
        builder.setPositiveButton(ResourceMap.getString_ensure(),
                new InstallApkListener(this, this.downloadUrl));
        builder.show();
    }
}
