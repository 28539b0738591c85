/*
 * Receiver that finishes its BaseActivity on any intent delivered to it; BaseActivity registers it
 * for "AppFinish".
 */
package com.torritix.SuperSoftBus2.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
	final BaseActivity activity;
	
	FinishReceiver(BaseActivity act) {
		this.activity = act;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
