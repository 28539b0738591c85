/*
 * Dialog button handler that closes mLookingAd_Dg, the dialog shown while the ad is not fully
 * watched, and finishes BillAdGetTicketActivity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class ExitAdClickListener implements DialogInterface.OnClickListener {
	final BillAdGetTicketActivity activity;

	ExitAdClickListener(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.mLookingAd_Dg.dismiss();
		activity.finish();
	}
}
