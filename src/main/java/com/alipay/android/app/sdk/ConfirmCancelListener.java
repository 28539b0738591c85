/*
 * Handles the cancel button of the install confirmation dialog built by
 * ShowInstallConfirmRunnable. When the wap flag is set it opens WapPayActivity with the pay url
 * and timeout as extras. Otherwise it stores a result built from status code 6001 and wakes a
 * thread waiting on the shared AliPay.sLock monitor.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.util.LogUtils;

class ConfirmCancelListener implements DialogInterface.OnClickListener
{
    /**
     * Owning runnable; every AliPay value this listener uses (context, url, timeout) is read
     * through its pay field at click time.
     */
    final ShowInstallConfirmRunnable parent;

    /**
     * wap flag.
     */
    private final boolean openWap;

    /**
     * Constructor
     * 
     * @param parent
     * @param openWap
     */
    ConfirmCancelListener(ShowInstallConfirmRunnable parent,
            boolean openWap)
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
        // The flag comes from the runnable's useWap value, so cancel either switches to wap pay or
        // ends the payment.
        if (this.openWap)
        {
            // wap pay.
            Intent intent = new Intent(this.parent.pay.mContext,
                    WapPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.parent.pay.mUrl);
            bundle.putInt("timeout", this.parent.pay.mTimeout);
            intent.putExtras(bundle);
            this.parent.pay.mContext.startActivity(intent);
        }
        else
        {

            // Storing the result inside the same monitor used for notify means the result is in
            // place before a waiting thread can resume; notify also requires holding sLock.
            synchronized (AliPay.sLock)
            {
                ResultStatus status = ResultStatus.getResultState(6001);
                Result result = Result.parseResult(status.getStatus(),
                        status.getMsg(), "");
                Result.setPayResult(result);
                // Exceptions from notify are only logged, so the stored result stays set and the
                // click returns normally.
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
