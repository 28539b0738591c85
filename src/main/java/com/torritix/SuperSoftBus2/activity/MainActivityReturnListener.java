/*
 * Dialog button handler on the end-of-ad dialog that opens MainActivity, finishes
 * BillAdGetTicketActivity and dismisses mLookEndAd_Dg. Because finish only schedules the close,
 * the dismiss call after it still runs.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;
import android.content.Intent;

class MainActivityReturnListener implements DialogInterface.OnClickListener {
	final BillAdGetTicketActivity activity;

	MainActivityReturnListener(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity.getApplicationContext(),
				MainActivity.class));
		activity.finish();
		activity.mLookEndAd_Dg.dismiss();
	}
}
