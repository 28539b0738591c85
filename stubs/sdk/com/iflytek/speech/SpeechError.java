// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.SpeechError.
package com.iflytek.speech;

/**
 * An error of a speech session: an error code and its level.
 */
public class SpeechError extends Exception {
    public SpeechError(int code, int level) {
        super("speech error " + code + ", level " + level);
    }
}
