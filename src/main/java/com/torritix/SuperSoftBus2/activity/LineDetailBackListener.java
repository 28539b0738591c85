/*
 * Click handler for the line detail back button; it finishes LineDetailActivity, returning to the
 * previous screen.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class LineDetailBackListener implements View.OnClickListener {
    final LineDetailActivity activity;

    LineDetailBackListener(LineDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
