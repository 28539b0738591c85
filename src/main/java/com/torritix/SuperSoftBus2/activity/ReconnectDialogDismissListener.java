package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class ReconnectDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    ReconnectDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        // Same abort as the login dialog: dismissing the reconnect progress mid-authentication
        // stops the card task and the login.
        if (activity.isAuthing) {
            activity.isAuthing = false;
            activity.simManager.stopTask();
            activity.command = 1;
            activity.login.interrupt();
        }
    }
}
