/*
 * Hands the close to the dialog's handler as message 0, so the handler's thread does the UI work
 * rather than onReceive.
 */
package com.torritix.SuperSoftBus2.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 "finish" 广播时关闭警告界面（经 WarningDialogHandler 的消息0）。
 */
class WarningFinishReceiver extends BroadcastReceiver {
	final WarningDialog dialog;

	WarningFinishReceiver(WarningDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		dialog.handler.sendEmptyMessage(0);
	}
}
