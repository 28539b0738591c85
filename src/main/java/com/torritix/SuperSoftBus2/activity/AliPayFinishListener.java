/*
 * Dialog button handler that closes AliPayActivity's payDialog and then finishes the activity
 * instead of reloading the bill.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class AliPayFinishListener implements DialogInterface.OnClickListener {
	final AliPayActivity activity;

	AliPayFinishListener(AliPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.payDialog.dismiss();
		activity.finish();
	}
}
