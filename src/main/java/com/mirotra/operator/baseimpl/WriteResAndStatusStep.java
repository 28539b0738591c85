/*
 * Builds a 32-byte frame and writes it to the user sector whose number OpenApplicationCallback left
 * in DataSave.sectionPos, so the header read and that callback must run first. The frame holds the
 * type byte, then 1 and 0, then the decoded hex data from byte 16 on.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.BluetoothConnection;

class WriteResAndStatusStep implements BaseStep {
    private final byte type;
    private final String hexData;
    private final BluetoothConnection connection;
    private final byte[] key;

    WriteResAndStatusStep(byte type, String hexData, BluetoothConnection connection, byte[] key) {
        this.type = type;
        this.hexData = hexData;
        this.connection = connection;
        this.key = key;
    }

    @Override
    public void doStep() {
        // 写入用户扇区，数据从第16个字节开始
        byte[] uid = new byte[]{0, 0};
        byte[] data = new byte[32];
        data[0] = type;
        data[1] = 1;
        data[2] = 0;
        byte[] bytes = BLECommon.hexStringToBytes(hexData);
        // hexData must decode to at most 16 bytes, or arraycopy throws; bytes 3 to 15 always stay
        // zero.
        System.arraycopy(bytes, 0, data, 16, bytes.length);
        connection.sunfareAPI.SunfareWrite(DataSave.getInstance().sectionPos, 0, uid, data, key);
    }

}
