/*
 * Close button listener for the score page that finishes MyScoreActivity when clicked.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

/**
 * 
 * My score page - close event listener
 *
 */
class MyScoreCloseListener implements View.OnClickListener {
	final MyScoreActivity activity;
	
	MyScoreCloseListener(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
