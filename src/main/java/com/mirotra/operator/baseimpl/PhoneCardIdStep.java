/*
 * Issues the simPhones2API GetCardId request over the held connection; the call takes no arguments
 * and the step itself produces no result.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读取卡片ID
class PhoneCardIdStep implements BaseStep {
    private final BluetoothConnection connection;

    PhoneCardIdStep(BluetoothConnection connection) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        connection.simPhones2API.GetCardId();
    }
}
