/*
 * Tapping the input box hides the face grid if it is showing; this listener never reopens it, only
 * the face button does.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.view.View;

class FaceToggleListener implements View.OnClickListener {
	final XiaoACustomerActivity activity;

	FaceToggleListener(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.gvFaces.getVisibility() == View.VISIBLE) {
			activity.gvFaces.setVisibility(View.GONE);
		}
	}
}
