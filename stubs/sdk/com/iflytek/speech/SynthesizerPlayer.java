// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.SynthesizerPlayer.
package com.iflytek.speech;

import android.content.Context;

import com.iflytek.audio.AudioFlow;
import com.iflytek.audio.AudioPlayer;
import com.iflytek.msc.tts.TtsSession;

/**
 * Plays synthesised speech as it arrives: the state PcmDataListener and PlayerStateListener work on.
 */
public class SynthesizerPlayer {
    Context context;
    SynthesizerPlayerListener listener;
    AudioPlayer audioPlayer = new AudioPlayer();
    AudioFlow audioFlow = new AudioFlow();
    boolean playStarted;
    /** Bytes buffered before playing starts. */
    int playThreshold;
    int streamType;
    TtsSession synthesizer;

    /**
     * Stops playing and synthesising.
     */
    public void cancel() {
        audioPlayer.stop();
        if (synthesizer != null)
            synthesizer.cancel();
    }
}
