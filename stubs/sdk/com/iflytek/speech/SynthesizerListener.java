// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.SynthesizerListener.
package com.iflytek.speech;

import java.util.ArrayList;

/**
 * Callbacks of a text-to-speech session.
 */
public interface SynthesizerListener {
    public void onBegin();

    public void onBufferReceived(ArrayList<byte[]> buf, int percent, int beginPos, int endPos);

    public void onCompleted();

    public void onEnd(SpeechError error);
}
