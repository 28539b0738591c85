/*
 * Dialog button handler that resumes the ad video on a VideoReplayThread and dismisses
 * mLookingAd_Dg, returning the viewer to the video.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class ReplayClickListener implements DialogInterface.OnClickListener {
	final BillAdGetTicketActivity activity;

	ReplayClickListener(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new VideoReplayThread(this).start();
		activity.mLookingAd_Dg.dismiss();
	}
}
