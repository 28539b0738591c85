/*
 * Confirm button of the main screen's lock dialog. It dismisses the dialog, deletes the BKS
 * directories through both FileOperation overloads, and cancels notification id 0. It then ends
 * the process with System.exit(0).
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.torritix.SuperSoftBus2.util.FileOperation;

class MainActivityLockConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainActivityLockConfirmListener(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.mainActivity.lockDialog.dismiss();
        FileOperation.delBKSDir();
        FileOperation.delBKSDir(this.mainActivity.getApplicationContext());
        final NotificationManager manager = (NotificationManager)this.mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(0);
        // System.exit ends the process without running activity lifecycle callbacks, so every
        // cleanup step must come before it.
        System.exit(0);
    }
}
