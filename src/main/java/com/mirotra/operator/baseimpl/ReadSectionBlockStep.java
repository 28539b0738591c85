/*
 * Requests 16 bytes from offset 16 of the user sector in DataSave.sectionPos, the same range where
 * WriteResAndStatusStep places its decoded hex data. It runs first in getBillInfoAndResponse, so
 * the response is known when the bill (ReadNextSectionStep) is answered.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读用户扇区
class ReadSectionBlockStep implements BaseStep {
    private final BluetoothConnection connection;

    // index is the user sector the caller read from DataSave; the step reads DataSave itself
    ReadSectionBlockStep(BluetoothConnection connection, int index) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        connection.sunfareAPI.SunfareRead(DataSave.getInstance().sectionPos, 16, 16);
    }
}
