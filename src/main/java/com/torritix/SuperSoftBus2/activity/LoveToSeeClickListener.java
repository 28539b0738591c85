/*
 * Dialog button handler on the end-of-ad dialog that opens LoveToSeeActivity for a result with
 * request code 1 and then dismisses mLookEndAd_Dg. That result returns to
 * BillAdGetTicketActivity's onActivityResult.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LoveToSeeClickListener implements DialogInterface.OnClickListener {
	final BillAdGetTicketActivity activity;

	LoveToSeeClickListener(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.startActivityForResult(new Intent(activity.getApplicationContext(),
				LoveToSeeActivity.class), 1);
		activity.mLookEndAd_Dg.dismiss();

	}
}
