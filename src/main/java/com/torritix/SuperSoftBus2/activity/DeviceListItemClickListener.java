/*
 * Handles a tap on a scanned device. It first stops the LE scan, passing the same callback object
 * that started it, then asks the activity to connect to the device at that position.
 */
package com.torritix.SuperSoftBus2.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
final DeviceListActivity activity;
DeviceListItemClickListener(DeviceListActivity deviceListActivity) {
activity = deviceListActivity;
}
public void onItemClick(AdapterView adapterview, View view, int i, long l) {
BluetoothDevice bluetoothdevice = (BluetoothDevice)activity.devices.get(i);
activity.mBluetoothAdapter.stopLeScan(activity.mLeScanCallback);
activity.connectDevice(i);
}
}
