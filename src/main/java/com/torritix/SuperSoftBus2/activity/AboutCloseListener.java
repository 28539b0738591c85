/*
 * Closes the about screen on click by finishing the AboutActivity it was given.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutCloseListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
