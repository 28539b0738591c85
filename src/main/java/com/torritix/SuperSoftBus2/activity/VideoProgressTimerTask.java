/*
 * TimerTask that posts what 1 to mHandler on each run, but only while mVideoView exists and is
 * playing. A paused or stopped video therefore leaves the progress bar unchanged, and the progress
 * update runs on the handler's thread rather than the timer's.
 */
package com.torritix.SuperSoftBus2.activity;

import java.util.TimerTask;

/**
 * 发送广告已看多少进度信息
 *
 */
class VideoProgressTimerTask extends TimerTask {
	final BillAdGetTicketActivity activity;

	VideoProgressTimerTask(BillAdGetTicketActivity activity) {
		this.activity = activity;
	}

	// 发送播放广告现在进度消息
	@Override
	public void run() {

		if (activity.mVideoView != null && activity.mVideoView.isPlaying()) {
			activity.mHandler.sendEmptyMessage(1);
		}
	}
}
