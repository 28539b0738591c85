/*
 * Checks whether the card already has an opened service by scanning the hex bytes in param[1]. An
 * opened service leads to the leftover-bill check. Otherwise, with a saved password the app starts
 * activation through ActivateAppCallback; without one it clears local BKS data, returns to the
 * login screen and resets the card connection. A null param or param[1] does nothing.
 */
package com.torritix.SuperBusSoft2.control;

import android.content.Intent;
import android.util.Log;

import com.torritix.SuperSoftBus2.activity.LoginActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.DataSave;
import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.FileOperation;

import java.util.Arrays;

class ServiceOpenCheckCallback implements BaseCallback {
    final AutoFlashCard card;

    ServiceOpenCheckCallback(AutoFlashCard card) {
        this.card = card;
    }

    public void callback(String serial, int status, String[] param) {
        Log.i("info", "检查有没有开通业务");
        if (param != null) {
            String newCardStrData;
            newCardStrData = param[1];
            if (newCardStrData != null) {
                byte[] newCardData = BLECommon.hexStringToBytes(newCardStrData);
                boolean isOpenBlocks = false;
                Log.i("4k里面第一个扇区的前15个字节", Arrays.toString(newCardData));
                // the first byte equal to 1 marks an opened service; its section position is two bytes further
                for (int j = 0; j < newCardData.length; j++) {
                    if (1 == newCardData[j]) {
                        // Example: bytes 00 00 01 give j = 2 and sectionPos 4; only the first 1
                        // counts, because the loop breaks there.
                        DataSave.getInstance().sectionPos = j + 2;
                        isOpenBlocks = true;
                        break;
                    }
                }
                if (isOpenBlocks) {
                    Log.i("info", "你已经开通过服务,接下来检查是否有遗留账单");
                    this.card.checkLeftoverBill();
                    return;
                } else if (MyApplication.getInstance().password != null) {
                    // The updating hint is shown before the activation request, which
                    // ActivateAppCallback may repeat on each "-2" reply.
                    this.card.startUpdating();
                    this.card.dg.getApply(MyApplication.getInstance().password, new ActivateAppCallback(this));
                    return;
                } else {
                    // 删除
                    FileOperation.delBKSDir();
                    com.torritix.SuperSoftBus2.util.FileOperation.delBKSDir();
                    com.torritix.SuperSoftBus2.util.FileOperation.delBKSDir(AutoFlashCard.context.getApplicationContext());
                    // The login screen starts with FLAG_ACTIVITY_NEW_TASK, and then the card link
                    // is reset and this activity finished, so the user has to sign in again.
                    Intent intent = new Intent(AutoFlashCard.context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AutoFlashCard.context.startActivity(intent);
                    this.card.simManager.doTask(this.card.simManager.getDisconnectResetTask());
                    AutoFlashCard.context.finish();
                    return;
                }
            }
        }
    }
}
