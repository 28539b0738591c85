/*
 * Reacts to the user stopping Bluetooth by launching the WarningDialog activity from
 * LoginActivity, with the new-task flag set on the intent.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;

import com.torritix.SuperSoftBus2.main.WarningDialog;
import com.mirotra.operator.base.BaseUserStopBLE;

class StopBleListener implements BaseUserStopBLE {
    final LoginActivity activity;

    StopBleListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void doStopBLE() {
        Intent intent = new Intent(activity, WarningDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
