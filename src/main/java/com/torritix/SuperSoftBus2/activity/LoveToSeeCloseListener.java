/*
 * Closes the list screen on click. It first sets result code 1 with an empty intent, so the
 * launching activity receives that code.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.view.View;

class LoveToSeeCloseListener implements View.OnClickListener {
    final LoveToSeeActivity loveToSeeActivity;

    LoveToSeeCloseListener(final LoveToSeeActivity activity) {
        super();
        this.loveToSeeActivity = activity;
    }

    public void onClick(final View v) {
        final Intent intent = new Intent();
        this.loveToSeeActivity.setResult(1, intent);
        this.loveToSeeActivity.finish();
    }
}
