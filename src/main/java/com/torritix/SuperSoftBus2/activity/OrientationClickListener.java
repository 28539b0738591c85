/*
 * Click handler that locks BillAdGetTicketActivity into landscape, which then holds however the
 * device is turned.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
	final BillAdGetTicketActivity activity;

	OrientationClickListener(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}
