/*
 * Click handler that finishes BillAdGetTicketActivity once mIsLookEndAd is set, and otherwise
 * shows mLookingAd_Dg instead of leaving.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class LookAdClickListener implements View.OnClickListener {
	final BillAdGetTicketActivity activity;

	LookAdClickListener(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.mIsLookEndAd) {
			activity.mLookingAd_Dg.show();
		} else {
			activity.finish();
		}

	}
}
