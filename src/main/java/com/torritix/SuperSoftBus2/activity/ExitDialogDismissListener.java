package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    ExitDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface arg0) {
        // Same abort as the login dialog: dismissing the exit dialog mid-authentication stops the
        // card task and the login.
        if (activity.isAuthing) {
            activity.isAuthing = false;
            activity.simManager.stopTask();
            activity.command = 1;
            activity.login.interrupt();
        }
    }
}
