/*
 * Click listener that finishes the owning PayActivity, closing the payment screen.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class PayCloseListener implements View.OnClickListener {
	final PayActivity activity;

	PayCloseListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
