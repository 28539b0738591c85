/*
 * Handles taps on the dialog panel's wireless-settings prompt by launching the system wireless
 * settings, then restoring the panel to its normal state and re-running its action button.
 */
package com.iflytek.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DialogPanelWirelessSettingsClickListener implements OnClickListener {
	final DialogPanel panel;
	
	DialogPanelWirelessSettingsClickListener(DialogPanel panel) {
		this.panel = panel;
	}

	// Opens the system wireless settings, then resets the panel and re-triggers its button
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		// This flag is needed because the panel's context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		panel.getContext().startActivity(intent);
		panel.noticeView.setVisibility(View.GONE);
		panel.actionButton.setBackgroundDrawable(panel.buttonBackground);
		panel.setErrorShown(false);
		panel.actionButton.performClick();
	}
}
