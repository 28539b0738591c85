// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.iat.IatSession.
package com.iflytek.msc.iat;

import com.iflytek.msc.module.SpeechSession;

/**
 * A dictation session. None runs here, so it has no session info.
 */
public class IatSession extends SpeechSession {
    public String getSessionInfo() {
        return "";
    }
}
