/*
 * Opens the system wireless settings, then resets the panel's network hint, button background and
 * error display and clicks the action button again.
 */
package com.iflytek.ui;

import android.content.Intent;
import android.view.View;

class WirelessSettingsClickListener implements View.OnClickListener {
    final SpeechPanel parent;

    WirelessSettingsClickListener(SpeechPanel parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        Intent setting = new Intent(
                "android.settings.WIRELESS_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from the panel's context even when
        // that context is not an Activity.
        setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.getContext().startActivity(setting);
        parent.networkHintView.setVisibility(View.GONE);
        parent.actionButton
                .setBackgroundDrawable(parent.actionDrawable);
        parent.showError(false);
        parent.actionButton.performClick();
    }
}
