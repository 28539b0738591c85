/*
 * Makes the same PhonesRead call as ReadPhoneIndexStep but with the record fixed at 0. It acts like a
 * ReadPhoneIndexStep built with record 0 or with any multiple of 256.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ReadPhonesStartStep implements BaseStep {
    private final BluetoothConnection connection;
    private final byte cla;
    private final byte ins;

    ReadPhonesStartStep(BluetoothConnection connection, byte cla, byte ins) {
        this.connection = connection;
        this.cla = cla;
        this.ins = ins;
    }

    @Override
    public void doStep() {
        connection.simPhones2API.PhonesRead(cla, ins, (byte) 0);
    }
}
