/*
 * Sends a click on the detail screen's back control to the activity's own onBackPressed, so any
 * override there also applies.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class LoveToSeeDetailBackListener implements View.OnClickListener {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailBackListener(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    public void onClick(final View v) {
        this.loveToSeeDetailActivity.onBackPressed();
    }
}
