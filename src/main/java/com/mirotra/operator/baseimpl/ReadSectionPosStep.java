/*
 * Logs the user sector number from DataSave, then requests one byte at offset 1 of that sector,
 * the byte that WriteDataStep fills with 1.
 */
package com.mirotra.operator.baseimpl;

import android.util.Log;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读用户扇区
class ReadSectionPosStep implements BaseStep {
    private final BluetoothConnection connection;

    ReadSectionPosStep(BluetoothConnection connection) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        Log.i("用户区的位置", DataSave.getInstance().sectionPos + "");
        connection.sunfareAPI.SunfareRead(DataSave.getInstance().sectionPos, (byte) 1, 1);
    }
}
