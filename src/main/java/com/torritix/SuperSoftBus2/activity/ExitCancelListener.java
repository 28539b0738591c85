/*
 * Cancel button of the exit dialog: it only dismisses the activity's exitDialog and leaves the app
 * running.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ExitCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.exitDialog.dismiss();
    }
}
