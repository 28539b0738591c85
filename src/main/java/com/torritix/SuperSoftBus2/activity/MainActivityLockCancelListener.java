/*
 * Cancel button of the main screen's lock dialog. It only dismisses the activity's lockDialog and
 * changes nothing else.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class MainActivityLockCancelListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainActivityLockCancelListener(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.mainActivity.lockDialog.dismiss();
    }
}
