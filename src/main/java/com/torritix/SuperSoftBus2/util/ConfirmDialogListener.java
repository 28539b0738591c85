/*
 * Stateless button listener that dismisses its dialog and does nothing else.
 */
package com.torritix.SuperSoftBus2.util;

import android.content.DialogInterface;

/**
 * 对话框的“确定”按钮：关闭对话框
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
