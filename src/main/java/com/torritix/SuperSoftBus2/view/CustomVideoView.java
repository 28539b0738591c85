/*
 * Wraps VideoView so a registered listener hears of each start and each pause; with no listener
 * set it behaves as a plain VideoView.
 */
package com.torritix.SuperSoftBus2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 播放和暂停时通知监听的 VideoView
 */
public class CustomVideoView extends VideoView {

	private onPlayPauseListener listener;

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPlayPauseListener(onPlayPauseListener listener) {
		this.listener = listener;
	}

	@Override
	public void start() {
		super.start();
		if (listener != null) {
			listener.onVideoPlay();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (listener != null) {
			listener.onVideoPause();
		}
	}

	/**
	 * Both callbacks run on the thread that called start or pause, right after the superclass call
	 * returns.
	 */
	public interface onPlayPauseListener {
		void onVideoPlay();

		void onVideoPause();
	}
}
