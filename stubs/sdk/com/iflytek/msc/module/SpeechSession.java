// Stand-in for the iFlytek speech SDK (its jar is not available here): the base of its sessions
// (TtsSession, IatSession).
package com.iflytek.msc.module;

import android.os.Bundle;

/**
 * One session with the speech service and the parameters it was started with.
 */
public class SpeechSession {
    protected final Bundle params = new Bundle();

    public Bundle getParams() {
        return params;
    }
}
