package com.torritix.SuperSoftBus2.activity;

import android.view.View;

/**
 * Closes GuideActivity when the attached view is clicked.
 */
class BusGuideCloseListener implements View.OnClickListener {
    final GuideActivity activity;

    BusGuideCloseListener(GuideActivity busGuideActivity) {
        activity = busGuideActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
