/*
 * Makes the same PhonesRead call as ReadPhoneIndexStep but with the option fixed at 0. It acts like a
 * ReadPhoneIndexStep built with option 0 or with any multiple of 256.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ReadPhonesStartStep implements BaseStep {
    private final BluetoothConnection connection;
    private final byte recordIndex;
    private final byte subIndex;

    ReadPhonesStartStep(BluetoothConnection connection, byte recordIndex, byte subIndex) {
        this.connection = connection;
        this.recordIndex = recordIndex;
        this.subIndex = subIndex;
    }

    @Override
    public void doStep() {
        connection.simPhones2API.PhonesRead(recordIndex, subIndex, (byte) 0);
    }
}
