/*
 * Confirm button of the pair dialog. It checks that the entered key has exactly 8 characters, then
 * shows a progress dialog and runs the SIM manager's verify task with that key. The task's outcome
 * arrives in PairVerifyCallback.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.util.ArrayList;

class PairConfirmListener implements DialogInterface.OnClickListener {
final DeviceListActivity activity;
PairConfirmListener(DeviceListActivity deviceListActivity) {
activity = deviceListActivity;
}
public void onClick(DialogInterface dialoginterface, int i) {
// A key of any other length only shows a toast and returns, so no task is started.
if(activity.et_pair_pw.getText().toString().length() != 8) { 
	Toast.makeText(activity, "配对密码为8位字母或数字", Toast.LENGTH_SHORT).show();
	return;
}
ProgDialogFactoryUtils.createProgDialog(activity, "", "正在绑定设备");
ArrayList callbacks = new ArrayList();
callbacks.add(new PairVerifyCallback(this));
activity.simManager.doTask(activity.simManager.getVerifyTask(activity.getApplicationContext(), activity.et_pair_pw.getText().toString(), callbacks));
}
}
