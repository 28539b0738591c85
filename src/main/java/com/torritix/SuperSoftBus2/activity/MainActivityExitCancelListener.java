/*
 * Cancel button of the main screen's exit dialog. When the busLogin preference isOn is true, it
 * broadcasts the create action with create_flag SuspendSettingActivity. It then dismisses the
 * activity's exitDialog in every case.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class MainActivityExitCancelListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainActivityExitCancelListener(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // A missing isOn value defaults to false, which sends no broadcast.
        if (this.mainActivity.getSharedPreferences("busLogin", Context.MODE_PRIVATE).getBoolean("isOn", false)) {
            final Intent create_intent = new Intent("com.torritix.SuperSofeBus2.create");
            create_intent.putExtra("create_flag", "SuspendSettingActivity");
            this.mainActivity.sendBroadcast(create_intent);
        }
        this.mainActivity.exitDialog.dismiss();
    }
}
