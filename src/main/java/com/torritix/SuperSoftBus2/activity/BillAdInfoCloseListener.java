/*
 * Closes the bill ad screen by finishing the BillAdInfoActivity it was built with when the view is
 * clicked.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class BillAdInfoCloseListener implements View.OnClickListener {
	final BillAdInfoActivity activity;

	BillAdInfoCloseListener(BillAdInfoActivity billAdInfoActivity) {
		activity = billAdInfoActivity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
