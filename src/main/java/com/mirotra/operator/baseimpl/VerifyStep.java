/*
 * Sends the device name and the UUID from BLECommon.getUUID to verifyAPI.VerifyDevice, with the
 * last argument fixed at true.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * 用设备名和UUID验证BLE设备
 */
class VerifyStep implements BaseStep {
    private final String deviceName;
    private final BluetoothConnection connection;

    VerifyStep(String deviceName, BluetoothConnection bluetoothConnection) {
        this.deviceName = deviceName;
        this.connection = bluetoothConnection;
    }

    @Override
    public void doStep() {
        // The name goes through toHexString and then back through hexStringToBytes to get its byte
        // form for the call.
        byte[] devName = BLECommon.hexStringToBytes(BLECommon.toHexString(deviceName));
        byte[] uuid = BLECommon.hexStringToBytes(BLECommon.getUUID());
        connection.verifyAPI.VerifyDevice(devName, uuid, true);
    }
}
