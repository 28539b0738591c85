package com.torritix.SuperSoftBus2.xiaoa;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final XiaoACustomerActivity activity;
	private final AlertDialog dialog;

	DismissDialogListener(XiaoACustomerActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Closes the exit dialog and stays in the chat.
	 */
	public void onClick(View v) {
		dialog.dismiss();
	}
}
