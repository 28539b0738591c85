/*
 * Finishes the main activity on every intent it receives. Which actions reach it depends on the
 * filter it is registered with.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActivityFinishReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;

    MainActivityFinishReceiver(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void onReceive(final Context context, final Intent intent) {
        this.mainActivity.finish();
    }
}
