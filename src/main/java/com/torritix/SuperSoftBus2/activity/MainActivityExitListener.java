/*
 * Confirm button of the main screen's exit dialog. It dismisses exitDialog before finishing the
 * activity, so the dialog is closed first.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class MainActivityExitListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainActivityExitListener(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.mainActivity.exitDialog.dismiss();
        this.mainActivity.finish();
    }
}
