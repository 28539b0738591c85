/*
 * Sends the pairing password and the UUID from BLECommon.getUUID to verifyAPI.VerifyDevice, with the
 * last argument fixed at true.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * 用配对密码和UUID验证BLE设备
 */
class VerifyStep implements BaseStep {
    private final String password;
    private final BluetoothConnection connection;

    VerifyStep(String password, BluetoothConnection bluetoothConnection) {
        this.password = password;
        this.connection = bluetoothConnection;
    }

    @Override
    public void doStep() {
        // The password goes through toHexString and then back through hexStringToBytes to get its byte
        // form for the call.
        byte[] pass = BLECommon.hexStringToBytes(BLECommon.toHexString(password));
        byte[] uuid = BLECommon.hexStringToBytes(BLECommon.getUUID());
        connection.verifyAPI.VerifyDevice(pass, uuid, true);
    }
}
