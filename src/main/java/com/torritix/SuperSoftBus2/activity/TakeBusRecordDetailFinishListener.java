/*
 * Finishes TakeBusRecordDetailActivity whenever the view it is registered on is clicked, with no
 * further checks.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class TakeBusRecordDetailFinishListener implements View.OnClickListener {

	final TakeBusRecordDetailActivity activity;
	
	TakeBusRecordDetailFinishListener(TakeBusRecordDetailActivity activity) {
		super();
		 this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
