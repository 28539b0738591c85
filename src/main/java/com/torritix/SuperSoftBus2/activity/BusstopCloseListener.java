/*
 * Click listener that finishes the bus stop activity, closing that screen when tapped.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class BusstopCloseListener implements View.OnClickListener {
    final BusstopActivity activity;

    BusstopCloseListener(BusstopActivity busstopActivity) {
        activity = busstopActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
