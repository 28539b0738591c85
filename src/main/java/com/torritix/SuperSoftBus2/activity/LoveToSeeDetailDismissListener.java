/*
 * Dialog button listener that only dismisses the dialog it belongs to; the stored activity is not
 * used by the click.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class LoveToSeeDetailDismissListener implements DialogInterface.OnClickListener {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailDismissListener(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
