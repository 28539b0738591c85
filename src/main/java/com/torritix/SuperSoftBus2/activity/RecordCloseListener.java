/*
 * Close button listener for the exchange record list that finishes MyScoreRecordActivity on click.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

/**
 * 
 * Record list page - close event listener
 * 
 * 
 */
class RecordCloseListener implements View.OnClickListener {
	final MyScoreRecordActivity activity;

	RecordCloseListener(MyScoreRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
