/*
 * Dialog button handler that opens DeviceListActivity for a result with request code 0, so the
 * user can pick a device; the button index is ignored.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;
import android.content.Intent;

class DeviceListDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DeviceListDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
