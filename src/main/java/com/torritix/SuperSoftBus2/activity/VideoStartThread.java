/*
 * Thread that starts ad playback, reaching BillAdGetTicketActivity through the
 * VideoProgressHandler that creates it.
 */
package com.torritix.SuperSoftBus2.activity;

class VideoStartThread extends Thread {
	final VideoProgressHandler handler;

	VideoStartThread(VideoProgressHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {

		handler.activity.mVideoView.start();

	}
}
