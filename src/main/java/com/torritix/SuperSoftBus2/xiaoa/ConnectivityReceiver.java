package com.torritix.SuperSoftBus2.xiaoa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torritix.SuperSoftBus2.util.NetWorkUtil;

/**
 * Counts the connectivity changes that find no network; the first change after such a drop that
 * finds the network back reconnects. The broadcast delivered on registration finds no drop, so it
 * does not race ChatInitThread.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final XiaoACustomerActivity activity;

	ConnectivityReceiver(XiaoACustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetWorkUtil.isAvailableNetWork(context)) {
			activity.brokenLineCount++;
		} else if (activity.brokenLineCount > 0) {
			activity.brokenLineCount = 0;
			activity.reconnect();
		}
	}
}
