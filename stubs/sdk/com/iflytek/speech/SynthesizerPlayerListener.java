// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.SynthesizerPlayerListener.
package com.iflytek.speech;

/**
 * Callbacks of the synthesised-speech player.
 */
public interface SynthesizerPlayerListener {
    public void onBufferPercent(int percent, int beginPos, int endPos);

    public void onEnd(SpeechError error);

    public void onPlayBegin();

    public void onPlayPaused();

    public void onPlayPercent(int percent, int beginPos, int endPos);

    public void onPlayResumed();
}
