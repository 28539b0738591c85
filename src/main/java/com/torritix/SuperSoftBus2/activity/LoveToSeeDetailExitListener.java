/*
 * Dialog button listener that dismisses its dialog and then finishes the detail activity, in that
 * order, before the window goes away.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class LoveToSeeDetailExitListener implements DialogInterface.OnClickListener {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailExitListener(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.loveToSeeDetailActivity.finish();
    }
}
