package com.torritix.SuperSoftBus2.activity;

import android.view.View;

/**
 * Requests screen orientation 0. The activity may be recreated as a result.
 */
class LoveToSeeDetailOrientationListener implements View.OnClickListener {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailOrientationListener(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    public void onClick(final View v) {
        this.loveToSeeDetailActivity.setRequestedOrientation(0);
    }
}
