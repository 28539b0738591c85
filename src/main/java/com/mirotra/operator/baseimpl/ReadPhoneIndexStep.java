/*
 * Calls simPhones2API.PhonesRead with the stored CLA, INS and a caller-chosen record.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ReadPhoneIndexStep implements BaseStep {
    private final BluetoothConnection connection;
    private final byte cla;
    private final byte ins;
    private final int record;

    ReadPhoneIndexStep(BluetoothConnection connection, byte cla, byte ins, int record) {
        this.connection = connection;
        this.cla = cla;
        this.ins = ins;
        this.record = record;
    }

    @Override
    public void doStep() {
        // The int record is cast to a byte, so only its low 8 bits reach the call; for example,
        // 256 becomes 0 and 300 becomes 44.
        connection.simPhones2API.PhonesRead(cla, ins, (byte) record);
    }
}
