/*
 * Confirm button of the exit dialog: it ends the whole process with System.exit(0) rather than
 * finishing one activity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ExitConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
