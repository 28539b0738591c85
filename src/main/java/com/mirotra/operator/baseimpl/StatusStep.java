/*
 * Logs the user sector number from DataSave, then requests one byte at offset 1 of that sector,
 * the byte that WriteResAndStatusStep fills with 1.
 */
package com.mirotra.operator.baseimpl;

import android.util.Log;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BluetoothConnection;

// 读用户扇区
class StatusStep implements BaseStep {
    private final BluetoothConnection connection;

    // appId is not needed: the application's sector is in DataSave
    StatusStep(BluetoothConnection connection, int appId) {
        this.connection = connection;
    }

    @Override
    public void doStep() {
        Log.i("用户区的位置", DataSave.getInstance().sectionPos + "");
        connection.sunfareAPI.SunfareRead(DataSave.getInstance().sectionPos, 1, 1);
    }
}
