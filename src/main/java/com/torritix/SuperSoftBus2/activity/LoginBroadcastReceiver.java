/*
 * Reacts to two broadcast actions during login. When the user stops Bluetooth, it re-enables the
 * adapter and forgets the pairing key and device address. It then closes any progress dialog and
 * reopens the device choice dialog.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.fenrinia.bluetooth43.GlobalConfig;

class LoginBroadcastReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginBroadcastReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(GlobalConfig.ACTION_USER_STOPBLE)) {
            activity.simManager.bConn.mBtAdapter.enable();
            activity.pairKey = null;
            activity.address = null;
            ProgDialogFactoryUtils.dismissDialog();
            activity.dialog.show();
        }
        if (action != null && action.equals(GlobalConfig.ACTION_RECEIVE_DATA)) {
            String[] receiveData = intent.getStringArrayExtra("receiveData");
            if (receiveData != null) {
                // A receiveData[1] of "设备断开" (device disconnected) posts message 2, which
                // LoginMessageHandler turns into a disconnect toast. Any other payload is ignored,
                // and a missing array is only logged.
                if ("设备断开".equals(receiveData[1])) {
                    activity.loginHandler.sendEmptyMessage(2);
                }
            } else {
                Log.e("msg", "stringArrayExtra == null");
            }
        }
    }

}
