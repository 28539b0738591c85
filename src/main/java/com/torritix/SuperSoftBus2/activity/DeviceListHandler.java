/*
 * Main-thread handler for the pairing flow of the device list screen, fed by connection and
 * verification callbacks. Codes 4, 5 and 21 dismiss the progress dialog, run the SIM manager's
 * disconnect-reset task and show a toast. Code 25 opens the pair dialog for the selected position,
 * and 60 returns the chosen device to the caller. All other codes are ignored.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

class DeviceListHandler extends Handler {
    final DeviceListActivity activity;

    DeviceListHandler(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    public void handleMessage(Message message) {
        // All the listed codes fall through to default and return without doing anything.
        switch (message.what) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
            case 24:
            default:
                return;

            // Case 4 closes the pair dialog only if it exists and is showing, and it does not
            // restart scanning.
            case 4:
                ProgDialogFactoryUtils.dismissDialog();
                activity.simManager.doTask(activity.simManager.getDisconnectResetTask());
                Toast.makeText(activity, "发送指令失败，请重新选择蓝牙", Toast.LENGTH_LONG).show();
                if (activity.dialog != null && activity.dialog.isShowing())
                    activity.dialog.dismiss();
                return;

            // Case 5 is posted when the verify task started from the pair dialog fails. After the
            // reset it restarts scanning so another device can be chosen.
            case 5:
                ProgDialogFactoryUtils.dismissDialog();
                activity.dialog.dismiss();
                Toast.makeText(activity, "配对失败", Toast.LENGTH_SHORT).show();
                activity.simManager.doTask(activity.simManager.getDisconnectResetTask());
                activity.scanLeDevice(true);
                return;

            // Case 21 resets and shows a toast but leaves the scan stopped.
            case 21:
                activity.simManager.doTask(activity.simManager.getDisconnectResetTask());
                ProgDialogFactoryUtils.dismissDialog();
                Toast.makeText(activity, "\u84DD\u7259\u6307\u4EE4\u8D85\u65F6", Toast.LENGTH_LONG).show();
                return;

            case 25:
                ProgDialogFactoryUtils.dismissDialog();
                activity.showPairDialog(activity.position);
                return;

            // 60: verification passed. It returns the device address and the entered key as
            // RESULT_OK, then closes.
            case 60:
                ProgDialogFactoryUtils.dismissDialog();
                Bundle bundle = new Bundle();
                // activity.position must still index the tapped device, because its address is
                // what the caller receives.
                bundle.putString(BluetoothDevice.EXTRA_DEVICE, ((BluetoothDevice)activity.devices.get(activity.position)).getAddress());
                bundle.putString("pair_key",activity.et_pair_pw.getText().toString());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                Toast.makeText(activity, "CA-SIM配对成功", Toast.LENGTH_SHORT).show();
                activity.dialog.dismiss();
                activity.finish();
                return;
        }
    }
}
