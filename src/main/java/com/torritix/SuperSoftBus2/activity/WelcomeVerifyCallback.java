/*
 * Handles each reply of the verify step started by WelcomeLeScanCallback: it cancels the pending
 * -1 fallback, schedules a -4 reconnect 3000 ms later, and on a 1000 result restarts the
 * connect-verify task at once with the same callbacks.
 */
package com.torritix.SuperSoftBus2.activity;

import com.mirotra.operator.base.BaseCallback;

class WelcomeVerifyCallback implements BaseCallback {

	final WelcomeLeScanCallback scanCallback;
	
	WelcomeVerifyCallback(WelcomeLeScanCallback welcomeblescancallback) {
		super();
		scanCallback = welcomeblescancallback;
	}
	@Override
	public void callback(String asw, int resultFlag, String[] resultData) {
		scanCallback.activity.handler.removeMessages(-1);
		// Only WelcomeConnectCallback removes -4, so without a connect reply the handler resets
		// and reconnects after 3 s.
		scanCallback.activity.handler.sendEmptyMessageDelayed(-4, 3000);
		// resultData must hold at least one element. 1000 triggers an immediate stop, reset and
		// reconnect.
		if ("1000".equals(resultData[0])) {
			scanCallback.activity.simManager.stopTask();
			scanCallback.activity.simManager.doTask(
					scanCallback.activity.simManager.getDisconnectResetTask());
			scanCallback.activity.simManager.doTask(
					scanCallback.activity.simManager.getConnectVerifyTask(scanCallback.activity.getApplicationContext(),
							scanCallback.activity.address,
							scanCallback.activity.verify_code, scanCallback.activity.callbacks));
		} 
	}

}
