/*
 * Checks the card's reply to the safe-area password: status "9000" means accepted, and the first
 * 16 characters of resultData[1] become the card id.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.Toast;

import com.mirotra.operator.base.BaseCallback;

class SecurityCodeCallback implements BaseCallback {
    final LoginActivity activity;

    SecurityCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void callback(String asw, int resultFlag, String[] resultData) {
        if (resultData[0].equals("9000")) {
            activity.cardId = resultData[1].substring(0, 16);
        } else {
            activity.loginHandler.sendEmptyMessage(1);
            activity.simManager.stopTask();
            Toast toast = Toast.makeText(activity,
                    "安全域密码错误, \n若连续输入3次错误密码卡将锁定", Toast.LENGTH_LONG);
            toast.show();
            activity.simManager.doTask(activity.simManager.getDisconnectResetTask());
            activity.command = 1;
        }
    }
}
