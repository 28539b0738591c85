/*
 * Requests 16 bytes from offset 16 of the user sector in DataSave.sectionPos, the same range where
 * WriteDataStep places its decoded hex data.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读用户扇区
class ReadSectionBlockStep implements BaseStep {
    private final BluetoothConnection connection;

    ReadSectionBlockStep(BluetoothConnection connection) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        connection.sunfareAPI.SunfareRead(DataSave.getInstance().sectionPos, (byte) 16, 16);
    }
}
