/*
 * Receives FileDownloader callbacks while the apk downloads. On failure it closes the loading
 * dialog and posts AliPay's download-fail runnable to its handler. On success it closes the
 * dialog, cancels any pending fail runnable, asks the system to install the file at apkPath,
 * registers AliPay's receiver for package-added broadcasts and shows the install message.
 */
package com.alipay.android.app.sdk;

import android.content.Intent;
import android.content.IntentFilter;

import com.alipay.android.app.util.FileDownloader;
import com.alipay.android.app.util.Utils;
import com.alipay.android.app.widget.Loading;

class DownloadProgressListener implements FileDownloader.IDownloadProgress
{

    final AliPay pay;

    /**
     * loading dialog.
     */
    private final Loading loading;

    /**
     * apk path.
     */
    private final String apkPath;

    /**
     * Constructor.
     * 
     * @param pay pay pointer.
     * @param loading loading dialog.
     * @param apkPath apk path.
     */
    DownloadProgressListener(AliPay pay, Loading loading, String apkPath)
    {
        this.pay = pay;
        this.loading = loading;
        this.apkPath = apkPath;
    }

    @Override
    public void downloadFail()
    {
        // Removing before posting leaves exactly one copy of the fail runnable queued on the
        // handler.
        this.pay.mHandler.removeCallbacks(this.pay.mDownloadFailRunnable);
        this.loading.dismiss();
        this.pay.mHandler.post(this.pay.mDownloadFailRunnable);
    }

    /**
     * Progress values are ignored; the loading dialog shows no percentage.
     */
    @Override
    public void downloadProgress(float progress)
    {

    }

    @Override
    public void downloadSucess()
    {
        this.loading.dismiss();
        // Cancels a fail runnable that may already be queued, so it cannot fire after a successful
        // download.
        this.pay.mHandler.removeCallbacks(this.pay.mDownloadFailRunnable);
        Utils.installApk(this.pay.mContext, this.apkPath);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data uri, so without this scheme the filter
        // would not match them.
        filter.addDataScheme("package");

        this.pay.mContext.registerReceiver(this.pay.mReceiver, filter);
        this.pay.showInstallMessage();
    }
}
