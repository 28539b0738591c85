package com.torritix.SuperSoftBus2.activity;

import android.view.View;

/**
 * Closes BusGuideActivity when the attached view is clicked.
 */
class BusGuideCloseListener implements View.OnClickListener {
    final BusGuideActivity activity;

    BusGuideCloseListener(BusGuideActivity busGuideActivity) {
        activity = busGuideActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
