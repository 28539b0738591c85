/*
 * Relays synthesizer playback events into a SynthesizerPanel, updating its progress bar and its
 * play, pause, finish or error display, and passing end events to the panel's own listener if one
 * is set.
 */
package com.iflytek.ui;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

class PlaybackListener implements SynthesizerPlayerListener {
	final SynthesizerPanel player;

	PlaybackListener(SynthesizerPanel player) {
		this.player = player;
	}

	@Override
	public void onBufferPercent(int percent, int beginPos, int endPos) {
		player.progressBar.setSecondaryProgress(percent);
	}

	@Override
	public void onEnd(SpeechError error) {
		// The outside listener hears each end, with or without an error, before the panel changes
		// its display.
		if (null != player.playerListener) {

			player.playerListener.onEnd(error);
		}

		if (null != error) {

			SynthesizerPanel.showError(player, error);
		} else {

			player.showFinished();
		}
	}

	@Override
	public void onPlayBegin() {
		// Resets the bar so that a replay starts empty.
		player.progressBar.setProgress(0);

		player.showPlaying();
	}

	@Override
	public void onPlayPaused() {
		player.showPaused();

		player.controlButton.setEnabled(false);
	}

	@Override
	public void onPlayPercent(int percent, int beginPos, int endPos) {
		player.progressBar.setProgress(percent);
	}

	@Override
	public void onPlayResumed() {
		player.showPlaying();
	}
}
