/*
 * Requests 30 bytes from offset 0 of sector 1, the header that OpenApplicationCallback scans for a
 * free two-byte slot.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读第一个扇区的前30个字节
class OpenApplicationSelectStep implements BaseStep {
    private final BluetoothConnection connection;

    OpenApplicationSelectStep(BluetoothConnection connection) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        connection.sunfareAPI.SunfareRead(
                1, 0, 30);
    }
}
