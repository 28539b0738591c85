/*
 * Scans the hex payload in strs[1], the first sector's header, two bytes at a time for the first
 * 00 00 pair. It records that offset as position and the user sector as position plus 2 in
 * DataSave.
 */
package com.mirotra.operator.baseimpl;

import android.util.Log;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BLECommon;

import java.util.Arrays;

// 在第一个扇区的前30个字节中查找第一组00 00，确定用户区的位置
class OpenApplicationCallback implements BaseCallback {
    @Override
    public void callback(String who, int type, String[] strs) {
        byte[] bytes = BLECommon.hexStringToBytes(strs[1]);
        Log.i("4k里面第一个扇区的前30个字节", Arrays.toString(bytes));
        // For example, bytes 05 01 00 00 give i = 2, so position is 2 and sectionPos is 4; if no
        // pair is found, DataSave is left unchanged.
        for (int i = 0; i < bytes.length; i+=2) {
            if (bytes[i] == 0 && bytes[i + 1] == 0) {
                DataSave.getInstance().position = (byte) i;
                DataSave.getInstance().sectionPos = DataSave.getInstance().position + 2;
                break;
            }
        }
    }
}
