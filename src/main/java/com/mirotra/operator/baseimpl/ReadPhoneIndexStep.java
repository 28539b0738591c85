/*
 * Calls simPhones2API.PhonesRead with the stored record index, the sub index and a caller-chosen
 * option.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ReadPhoneIndexStep implements BaseStep {
    private final BluetoothConnection connection;
    private final byte recordIndex;
    private final byte subIndex;
    private final int option;

    ReadPhoneIndexStep(BluetoothConnection connection, byte recordIndex, byte subIndex, int option) {
        this.connection = connection;
        this.recordIndex = recordIndex;
        this.subIndex = subIndex;
        this.option = option;
    }

    @Override
    public void doStep() {
        // The int option is cast to a byte, so only its low 8 bits reach the call; for example,
        // 256 becomes 0 and 300 becomes 44.
        connection.simPhones2API.PhonesRead(recordIndex, subIndex, (byte) option);
    }
}
