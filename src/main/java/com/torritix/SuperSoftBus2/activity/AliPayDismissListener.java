/*
 * Dialog button handler that closes AliPayActivity's payDialog and reloads the bill through
 * loadBill, keeping the activity open.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class AliPayDismissListener implements DialogInterface.OnClickListener {
	final AliPayActivity activity;

	AliPayDismissListener(AliPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.payDialog.dismiss();
		activity.loadBill();
	}
}
