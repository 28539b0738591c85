/*
 * Thread that starts or stops the BLE scan with the activity's shared callback. It first fetches
 * the default adapter if the activity has none, and it sets mScanning to match the requested
 * state.
 */
package com.torritix.SuperSoftBus2.activity;

import android.bluetooth.BluetoothAdapter;

class LeScanToggleThread extends Thread {
    final DeviceListActivity activity;
    private final boolean enable;

    LeScanToggleThread(DeviceListActivity deviceListActivity, boolean flag) {
        activity = deviceListActivity;
        enable = flag;
    }

    public void run() {
        if (activity.mBluetoothAdapter == null)
            activity.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (enable) {
            activity.mScanning = true;
            activity.mBluetoothAdapter.startLeScan(activity.mLeScanCallback);
        } else {
            activity.mScanning = false;
            activity.mBluetoothAdapter.stopLeScan(activity.mLeScanCallback);
        }
    }
}
