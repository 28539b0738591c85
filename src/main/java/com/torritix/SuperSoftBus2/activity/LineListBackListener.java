/*
 * Back button handler for the line list screen; it simply finishes LineListActivity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class LineListBackListener implements View.OnClickListener {
    final LineListActivity activity;

    LineListBackListener(LineListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
