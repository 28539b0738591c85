/*
 * Asks the connection's service to connect to the stored device address when the step runs.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * 连接指定地址的蓝牙设备
 */
class OpenConnectionStep implements BaseStep {
    private final BluetoothConnection connection;
    private final String address;

    OpenConnectionStep(BluetoothConnection bluetoothConnection, String address) {
        this.connection = bluetoothConnection;
        this.address = address;
    }

    @Override
    public void doStep() {
        // Any exception is only printed, so doStep returns normally and the caller gets no sign
        // that the connect failed.
        try {
            connection.mService.connect(address);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
