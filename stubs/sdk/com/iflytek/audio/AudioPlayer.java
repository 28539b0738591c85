// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.audio.AudioPlayer.
package com.iflytek.audio;

import com.iflytek.speech.SpeechError;

/**
 * Player of synthesised speech. Nothing is ever synthesised here, so it plays nothing.
 */
public class AudioPlayer {
    public interface PlayListener {
        public void onPercent(int percent, int beginPos, int endPos);

        public void onError(SpeechError error);

        public void onCompleted();

        public void onPaused();

        public void onResumed();
    }

    public void play(AudioFlow flow, int streamType) {
    }

    public void stop() {
    }
}
