// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.speech.Recognizer.
package com.iflytek.speech;

import android.content.Context;

import com.iflytek.msc.module.SpeechModule;

/**
 * A dictation module; its session is an IatSession. There is no recogniser here.
 */
public class Recognizer extends SpeechModule {
    String sessionInfo;
    long recordTime;
    long resultDelay;

    Recognizer(Context context, String appId) {
        super(context, appId);
    }
}
