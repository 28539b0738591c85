/*
 * Passed to setLeftButton; a click opens the same exit dialog that Back opens once the face grid
 * is closed.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.view.View;

class LeftButtonListener implements View.OnClickListener {
	final XiaoACustomerActivity activity;

	LeftButtonListener(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showExitDialog();
	}
}
