package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class OrientationClickListener implements View.OnClickListener {
	final BillAdGetTicketActivity activity;

	OrientationClickListener(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 0 is SCREEN_ORIENTATION_LANDSCAPE.
		activity.setRequestedOrientation(0);
	}
}
