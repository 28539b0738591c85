/*
 * Dismissing the login dialog while authentication runs aborts it: the flag is cleared, the card
 * task stopped, command reset to 1 and the login interrupted.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoginActivity activity;

    LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        if (activity.isAuthing) {
            activity.isAuthing = false;
            activity.simManager.stopTask();
            activity.command = 1;
            activity.login.interrupt();
        }
    }
}
