/*
 * Handles the ensure button of the pay dialog shown by ShowPayDialogRunnable. A download url that
 * fails Utils.isVerifyURL sends the user to WapPayActivity with the pay url and timeout; a passing
 * url starts the apk download. DownloadClickListener makes the same decision with the branches in
 * reverse order.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.util.Utils;

/**
 * download listener.
 **/
class PayDialogDownloadListener implements DialogInterface.OnClickListener
{
    /**
     * Runnable that built the dialog; its pay field supplies the context, urls and timeout at
     * click time.
     */
    final ShowPayDialogRunnable parent;

    /**
     * Constructor.
     * 
     * @param parent
     */
    PayDialogDownloadListener(ShowPayDialogRunnable parent)
    {
        this.parent = parent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // no valid download url, fall back to wap pay.
        if (!Utils.isVerifyURL(this.parent.pay.mDownloadUrl))
        {
            Intent intent = new Intent(this.parent.pay.mContext, WapPayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.parent.pay.mUrl);
            bundle.putInt("timeout", this.parent.pay.mTimeout);
            intent.putExtras(bundle);
            this.parent.pay.mContext.startActivity(intent);
        }
        else
        {
            this.parent.pay.downloadApk();
        }
    }
}
