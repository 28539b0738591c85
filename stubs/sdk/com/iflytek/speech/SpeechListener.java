// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.SpeechListener.
package com.iflytek.speech;

/**
 * Listener of a speech session (login and the like); the callers only pass it on.
 */
public interface SpeechListener {
}
