/*
 * Holds the detail activity and, on every press, asks it for fixed landscape orientation. Nothing
 * here restores the previous setting, so the screen stays landscape until other code changes it.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * Requests landscape orientation. The activity may be recreated as a result.
 */
class LoveToSeeDetailOrientationListener implements View.OnClickListener {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailOrientationListener(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    public void onClick(final View v) {
        this.loveToSeeDetailActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
