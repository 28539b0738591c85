/*
 * Runs when the connect task reports back for a device found by WelcomeLeScanCallback, ignoring
 * all three arguments: it cancels the pending -4 reconnect and, only if FileOperation finds stored
 * data, opens MainActivity and finishes the welcome screen; otherwise nothing more happens.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.util.Log;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.mirotra.operator.base.BaseCallback;

class WelcomeConnectCallback implements BaseCallback {


	final WelcomeLeScanCallback scanCallback;
	
	WelcomeConnectCallback(WelcomeLeScanCallback welcomeblescancallback) {
		super();
		scanCallback = welcomeblescancallback;
	}
	@Override
	public void callback(String asw, int resultFlag, String[] resultData) {
		scanCallback.activity.handler.removeMessages(-4);
		if(FileOperation.isDataExist(scanCallback.activity)){
			Log.i("连接成功", "跳转到首页");
			Intent intent = new Intent(scanCallback.activity, MainActivity.class);

			scanCallback.activity.startActivity(intent);
			scanCallback.activity.finish();
		}
	}

}
