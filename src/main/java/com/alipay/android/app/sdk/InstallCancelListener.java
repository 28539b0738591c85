/*
 * Handles the cancel button of the install message dialog held by PayInstallHolder. It unregisters
 * AliPay's package-added receiver, clears the isInstall flag, stores a result built from status
 * code 6001 and notifies the AliPay.sLock monitor.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;

import com.alipay.android.app.util.LogUtils;

/**
 * install dialog cancel listener.
 **/
class InstallCancelListener implements DialogInterface.OnClickListener
{

    final PayInstallHolder holder;

    /**
     * Constructor.
     * 
     * @param holder
     */
    InstallCancelListener(PayInstallHolder holder)
    {
        this.holder = holder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Precondition: an install step must have registered mReceiver first, or
        // unregisterReceiver throws IllegalArgumentException.
        this.holder.pay.mContext.unregisterReceiver(this.holder.pay.mReceiver);
        this.holder.pay.isInstall = false;
        ResultStatus status = ResultStatus.getResultState(6001);
        Result result = Result.parseResult(status.getStatus(), status.getMsg(), "");
        Result.setPayResult(result);
        // Here the result is set before the lock is taken, and only notify runs inside it, because
        // Object.notify requires holding the monitor.
        synchronized (AliPay.sLock)
        {
            try
            {
                AliPay.sLock.notify();
            }
            catch (Exception e)
            {
                LogUtils.printExceptionStackTrace(e);
            }
        }
    }
}
