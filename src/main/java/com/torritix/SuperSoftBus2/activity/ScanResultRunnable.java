/*
 * Middle hop of a scan result: it holds the device and RSSI from the scan callback and, when run,
 * posts a ScanResultDeliverRunnable to the activity's UI thread.
 */
package com.torritix.SuperSoftBus2.activity;

import android.bluetooth.BluetoothDevice;

class ScanResultRunnable implements Runnable {
    final DeviceListLeScanCallback receiver;
    private final BluetoothDevice device;
    private final int rssi;

    ScanResultRunnable(DeviceListLeScanCallback scanCallback, BluetoothDevice device, int rssi) {
        receiver = scanCallback;
        this.device = device;
        this.rssi = rssi;
    }

    public void run() {
        receiver.activity.runOnUiThread(new ScanResultDeliverRunnable(this, device, rssi));
    }
}
