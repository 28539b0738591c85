/*
 * Close button listener for the monthly record list; a click finishes MyScoreMonthListActivity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

/**
 * 
 * Month record list page - close event listener
 *
 */
class MonthListCloseListener implements View.OnClickListener {
	final MyScoreMonthListActivity activity;
	
	MonthListCloseListener(MyScoreMonthListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
