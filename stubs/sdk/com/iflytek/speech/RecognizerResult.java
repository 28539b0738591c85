// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.RecognizerResult.
package com.iflytek.speech;

/**
 * One piece of recognised text.
 */
public class RecognizerResult {
    public String text;

    public RecognizerResult(String text) {
        this.text = text;
    }
}
