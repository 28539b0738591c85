/*
 * A dialog button listener that dismisses the dialog and opens DownloadView. It passes the version
 * info as the "versionInfo" extra, which DownloadView.onCreate reads before falling back to its
 * saved file.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.torritix.SuperSoftBus2.model.AppInfoData;

class OpenDownloadListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final AppInfoData data;

    OpenDownloadListener(Activity activity, AppInfoData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, DownloadView.class);
        intent.putExtra("versionInfo", data);// 版本信息对象
        activity.startActivity(intent);// 跳转下载
    }

}
