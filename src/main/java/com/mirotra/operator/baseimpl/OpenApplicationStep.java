/*
 * Writes the single byte value into sector 1 at DataSave.position, the free header slot that
 * OpenApplicationCallback located, so that callback must have run first.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BluetoothConnection;

class OpenApplicationStep implements BaseStep {
    private final BluetoothConnection connection;
    private final byte value;
    private final byte[] key;

    OpenApplicationStep(BluetoothConnection connection, byte value, byte[] key) {
        this.connection = connection;
        this.value = value;
        this.key = key;
    }

    @Override
    public void doStep() {
        byte[] uid = new byte[]{0, 0};
        // Only one byte goes out, and it fills the first byte of the 00 00 pair.
        byte[] data = new byte[]{value};
        connection.sunfareAPI.SunfareWrite(1, DataSave.getInstance().position, uid, data, key);
    }
}
