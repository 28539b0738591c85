/*
 * Answers doStopBLE by starting WarningDialog with FLAG_ACTIVITY_NEW_TASK set, leaving
 * WelcomeActivity and its scan and tasks untouched.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;

import com.torritix.SuperSoftBus2.main.WarningDialog;
import com.mirotra.operator.base.BaseUserStopBLE;

class WelcomeStopBleCallback implements BaseUserStopBLE {


	final WelcomeActivity activity;
	
	
	WelcomeStopBleCallback(WelcomeActivity welcomeactivity) {
		super();
		activity = welcomeactivity;
	}
	@Override
	public void doStopBLE() {
		//启动一个Activity显示Dialog效果
		Intent intent = new Intent(activity,WarningDialog.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
