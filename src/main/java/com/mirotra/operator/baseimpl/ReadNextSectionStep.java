/*
 * Requests 64 bytes from offset 0 of the sector after the one in DataSave.sectionPos, so it relies
 * on OpenApplicationCallback having set sectionPos first.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读用户扇区的下一个扇区
class ReadNextSectionStep implements BaseStep {
    private final BluetoothConnection connection;

    // index is the user sector the caller read from DataSave; the step reads DataSave itself
    ReadNextSectionStep(BluetoothConnection connection, int index) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        connection.sunfareAPI.SunfareRead(DataSave.getInstance().sectionPos + 1, 0, 64);
    }
}
