package com.torritix.SuperSoftBus2.xiaoa;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
	final XiaoACustomerActivity activity;

	ExitConfirmListener(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Leaves the chat; onDestroy closes the connection.
	 */
	public void onClick(View v) {
		activity.finish();
	}
}
