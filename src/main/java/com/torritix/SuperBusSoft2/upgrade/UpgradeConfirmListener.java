/*
 * A dialog button listener that dismisses the dialog and then passes the activity and version data
 * to UpgradeUtils.startUpgrade. The dialog is therefore closed before the upgrade starts.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.app.Activity;
import android.content.DialogInterface;

import com.torritix.SuperSoftBus2.model.AppInfoData;

class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final AppInfoData data;

    UpgradeConfirmListener(Activity activity, AppInfoData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UpgradeUtils.startUpgrade(activity, data);
    }
}
