/*
 * Thread that resumes the ad video from its current position, reaching the activity through the
 * ReplayClickListener that started it.
 */
package com.torritix.SuperSoftBus2.activity;

class VideoReplayThread extends Thread {
	final ReplayClickListener listener;

	VideoReplayThread(ReplayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

		listener.activity.mVideoView.seekTo(listener.activity.mVideoView.getCurrentPosition());
		listener.activity.mVideoView.start();

	}
}
