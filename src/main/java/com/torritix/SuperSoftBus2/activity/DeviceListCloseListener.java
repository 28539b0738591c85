/*
 * Click listener that finishes the Bluetooth device list activity when the view is tapped.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class DeviceListCloseListener implements View.OnClickListener {
final DeviceListActivity activity;
DeviceListCloseListener(DeviceListActivity deviceListActivity) {
activity = deviceListActivity;
}
public void onClick(View view) {
activity.finish();
}
}
