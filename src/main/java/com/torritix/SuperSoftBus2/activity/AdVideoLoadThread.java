/*
 * Background thread that turns the ad's video URL into a playable path, reusing
 * InternetMediaUtil's cached temp path when there is one and adding the URL otherwise. It posts
 * what 11 with that path and then what 10, so the path is queued before the progress dialog
 * closes.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Message;
import android.util.Log;

import com.torritix.SuperSoftBus2.util.InternetMediaUtil;

class AdVideoLoadThread extends Thread {
	final BillAdGetTicketActivity activity;

	AdVideoLoadThread(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.videoUrl = activity.mBillAdInfoData.getAdvideo();
		InternetMediaUtil util = new InternetMediaUtil(activity.videoUrl);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		String uri = util.isUrlTempExist(activity.videoUrl);
		if (uri == null) {
			uri = util.add(activity.videoUrl);
		}
		Log.i("Path==============", uri);
		activity.mHandler.sendMessage(Message.obtain(activity.mHandler, 11, uri));
		activity.mHandler.sendEmptyMessage(10);
	}
}
