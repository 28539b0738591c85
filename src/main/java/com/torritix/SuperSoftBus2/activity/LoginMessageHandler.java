/*
 * Maps login status codes to UI on the main thread. 0 is a reconnect timeout, 1 just closes the
 * progress dialog, and 2 is a device disconnect. 3, 4 and 5 report server, network and interface
 * errors.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

class LoginMessageHandler extends Handler {
    final LoginActivity activity;

    LoginMessageHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            // Message 0 abandons the attempt: it stops the card task, sets command to 1 and
            // reopens the device dialog so the user picks another CASIM.
            case 0:
                activity.isAuthing = false;
                ProgDialogFactoryUtils.dismissDialog();
                activity.simManager.stopTask();
                activity.command = 1;
                activity.dialog.show();
                Toast.makeText(activity, "连接不上上次连接的蓝牙,请重新选择CASIM", Toast.LENGTH_SHORT)
                        .show();
                return;
            case 4:
                ProgDialogFactoryUtils.dismissDialog();
                Toast.makeText(activity, "网络错误", Toast.LENGTH_LONG).show();
                return;
            case 3:
                ProgDialogFactoryUtils.dismissDialog();
                Toast.makeText(activity, "服务器出错", Toast.LENGTH_LONG).show();
                return;
            case 5:
                ProgDialogFactoryUtils.dismissDialog();
                Toast.makeText(activity, "接口出错", Toast.LENGTH_LONG).show();
                return;
            case 1:
                ProgDialogFactoryUtils.dismissDialog();
                return;
            case 2:
                Toast.makeText(activity, "设备意外断开,请重新选择CASIM卡", Toast.LENGTH_LONG).show();
                activity.command = 1;
                // Only message 2 breaks out of the switch; every other case returns, so the checks
                // below run only after a disconnect.
                break;
        }
        // The device dialog reopens only when no private login data is saved, and a leftover
        // progress dialog is closed.
        if (!activity.dialog.isShowing() && !FileOperation.isPrivateDataExist(activity.getApplicationContext()))
            activity.dialog.show();
        if (ProgDialogFactoryUtils.dialog != null && ProgDialogFactoryUtils.dialog.isShowing())
            ProgDialogFactoryUtils.dismissDialog();
    }

}
