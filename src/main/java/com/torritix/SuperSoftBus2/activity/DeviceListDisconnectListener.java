/*
 * Dialog button handler that dismisses the dialog and runs the SIM manager's disconnect-reset
 * task. It then restarts the Bluetooth LE scan so the user can pick a device again.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class DeviceListDisconnectListener implements DialogInterface.OnClickListener {
final DeviceListActivity activity;
DeviceListDisconnectListener(DeviceListActivity deviceListActivity) {
activity = deviceListActivity;
}
public void onClick(DialogInterface dialoginterface, int i) {
dialoginterface.dismiss();
activity.simManager.doTask(activity.simManager.getDisconnectResetTask());
activity.scanLeDevice(true);
}
}
