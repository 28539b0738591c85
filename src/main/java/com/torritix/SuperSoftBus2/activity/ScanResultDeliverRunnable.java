/*
 * Last hop of a scan result: it runs on the UI thread and passes the stored device and RSSI to the
 * activity's addDevice, which it reaches through the runnable that posted it.
 */
package com.torritix.SuperSoftBus2.activity;

import android.bluetooth.BluetoothDevice;

class ScanResultDeliverRunnable implements Runnable {
    final ScanResultRunnable poster;
    private final BluetoothDevice device;
    private final int rssi;

    ScanResultDeliverRunnable(ScanResultRunnable scanResultRunnable, BluetoothDevice device, int rssi) {
        poster = scanResultRunnable;
        this.device = device;
        this.rssi = rssi;
    }

    public void run() {
        poster.receiver.activity.addDevice(device, rssi);
    }
}
