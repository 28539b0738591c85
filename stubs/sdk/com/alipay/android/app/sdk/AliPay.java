// Stand-in for the Alipay client SDK (its jar and the Alipay cashier are not available here):
// com.alipay.android.app.sdk.AliPay. Billing stays unpaid: every pay ends as cancelled.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

/**
 * Pays an order through the Alipay cashier. The SDK's dialogs (PayCancelListener and the others)
 * end a pay by storing its Result and notifying sLock.
 */
public class AliPay
{
    static final Object sLock = new Object();

    Context mContext;
    Handler mHandler;
    /** wap cashier page and its timeout. */
    String mUrl;
    int mTimeout;
    /** Alipay client apk. */
    String mDownloadUrl;
    Runnable mDownloadFailRunnable;
    BroadcastReceiver mReceiver;
    Dialog mInstallMessageAlert;
    boolean isInstall;

    public AliPay(Activity activity, Handler handler)
    {
        this.mContext = activity;
        this.mHandler = handler;
    }

    public void setSandBox(boolean sandBox)
    {
    }

    /**
     * Pays an order; call it off the main thread.
     * 
     * @param orderInfo the order string
     * @return the result string, resultStatus={code};memo={text};result={text}. No cashier (app
     *         or wap page) can be reached here, so the order ends as the user cancelling it:
     *         resultStatus={6001};memo={用户中途取消};result={}.
     */
    public String pay(String orderInfo)
    {
        synchronized (sLock)
        {
            ResultStatus status = ResultStatus.getResultState(6001);
            Result.setPayResult(Result.parseResult(status.getStatus(), status.getMsg(), ""));
            return Result.getPayResult().toString();
        }
    }

    /**
     * Downloads the Alipay client: not available here.
     */
    void downloadApk()
    {
    }

    /**
     * Shows the "installing" notice: nothing is installed here.
     */
    void showInstallMessage()
    {
    }
}
