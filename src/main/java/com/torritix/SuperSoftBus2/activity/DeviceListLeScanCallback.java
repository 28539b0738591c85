/*
 * Receives each BLE scan hit and passes the device and signal strength toward the UI thread, where
 * the activity's addDevice records it.
 */
package com.torritix.SuperSoftBus2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class DeviceListLeScanCallback implements BluetoothAdapter.LeScanCallback {
    final DeviceListActivity activity;

    DeviceListLeScanCallback(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        activity.runOnUiThread(new ScanResultRunnable(this, device, rssi));
    }
}
