/*
 * Clears the scanned Bluetooth device list and tells the adapter to redraw, so the list stays
 * empty until new scan results arrive.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class DeviceListClearListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListClearListener(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    public void onClick(View view) {
        activity.devices.clear();
        activity.deviceAdapter.notifyDataSetChanged();
    }
}
