// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.tts.TtsSession.
package com.iflytek.msc.tts;

import android.content.Context;

import com.iflytek.msc.module.SpeechSession;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerListener;

/**
 * A text-to-speech session. No engine is here, so every synthesis ends at once with an error.
 */
public class TtsSession extends SpeechSession {
    /** Bytes sent and received in the last session. */
    public static int upflow, downflow;

    public TtsSession(Context context) {
    }

    public void synthesize(String text, String params, SynthesizerListener listener) {
        listener.onEnd(new SpeechError(19, 30000));
    }

    public void cancel() {
    }
}
