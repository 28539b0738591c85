/*
 * Handles the cancel button of the pay dialog shown by ShowPayDialogRunnable. With the wap flag
 * set it switches to wap pay by starting WapPayActivity with url and timeout extras taken from
 * AliPay. Without the flag it records a result for status code 6001 and notifies a thread waiting
 * on AliPay.sLock. Its steps match ConfirmCancelListener; only the type of its owning runnable
 * differs.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.util.LogUtils;

/**
 * dialog cancel listener.
 **/
class PayDialogCancelListener implements DialogInterface.OnClickListener
{
    final ShowPayDialogRunnable parent;

    /**
     * wap pay flag.
     */
    private final boolean openWap;

    /**
     * openWap is fixed at construction from the runnable's useWap value and does not change.
     */
    PayDialogCancelListener(ShowPayDialogRunnable parent, boolean openWap)
    {
        this.parent = parent;
        this.openWap = openWap;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (this.openWap)
        {
            // wap pay.
            Intent intent = new Intent(this.parent.pay.mContext, WapPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.parent.pay.mUrl);
            bundle.putInt("timeout", this.parent.pay.mTimeout);
            // No FLAG_ACTIVITY_NEW_TASK is added, so mContext must be an Activity context for
            // startActivity to succeed.
            intent.putExtras(bundle);
            this.parent.pay.mContext.startActivity(intent);
        }
        else
        {
            // cancel pay.
            synchronized (AliPay.sLock)
            {
                // The result is stored before notify so that it is already in place when a thread
                // waiting on sLock resumes.
                ResultStatus status = ResultStatus.getResultState(6001);
                Result result = Result.parseResult(status.getStatus(), status.getMsg(), "");
                Result.setPayResult(result);
                try
                {
                    // notify the main pay thread to exit.
                    AliPay.sLock.notify();
                }
                catch (Exception e)
                {
                    LogUtils.printExceptionStackTrace(e);
                }
            }
        }
    }
}
