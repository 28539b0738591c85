/*
 * Positive-button handler of the install confirmation dialog. It installs the apk file at the
 * given path, registers AliPay's receiver for package-added broadcasts and shows the install
 * message. These are the same steps DownloadProgressListener takes after a successful download.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.alipay.android.app.util.Utils;

class InstallApkListener implements DialogInterface.OnClickListener
{
    final ShowInstallConfirmRunnable parent;

    /**
     * apk path.
     */
    private final String apkPath;

    /**
     * Constructor
     * 
     * @param parent
     * @param apkPath
     */
    InstallApkListener(ShowInstallConfirmRunnable parent, String apkPath)
    {
        this.parent = parent;
        this.apkPath = apkPath;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Utils.installApk(this.parent.pay.mContext, this.apkPath);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");

        // This registration is later undone by InstallCancelListener or InstallSuccessRunnable;
        // unregisterReceiver throws IllegalArgumentException if the receiver is unregistered
        // twice.
        this.parent.pay.mContext.registerReceiver(this.parent.pay.mReceiver,
                filter);
        this.parent.pay.showInstallMessage();
    }
}
