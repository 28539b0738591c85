/*
 * Click listener that finishes the saved-routes activity, closing that screen when the attached
 * view is tapped.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class CollectRouteCloseListener implements View.OnClickListener {
    final CollectRouteActivity activity;

    CollectRouteCloseListener(CollectRouteActivity collectRouteActivity) {
        activity = collectRouteActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
