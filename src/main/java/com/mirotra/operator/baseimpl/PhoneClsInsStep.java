/*
 * Issues the simPhones2API GetClaIns request over the held connection; the call takes no arguments
 * and the step itself produces no result.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读取CLA和INS
class PhoneClsInsStep implements BaseStep {
    private final BluetoothConnection connection;

    PhoneClsInsStep(BluetoothConnection connection) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        connection.simPhones2API.GetClaIns();
    }
}
