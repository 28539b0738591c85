// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.module.SpeechModule.
package com.iflytek.msc.module;

import android.content.Context;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

import java.io.UnsupportedEncodingException;

/**
 * Base of the speech modules (synthesis, dictation, user). The speech engine is not here, so a
 * module is never available.
 */
public abstract class SpeechModule {
    public Context context;
    public String appId;
    public SpeechSession session;

    public SpeechModule(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    protected void initialize() throws SpeechError, UnsupportedEncodingException {
    }

    protected boolean release() {
        return true;
    }

    /**
     * @return false: there is no speech engine here
     */
    public boolean isAvaible() {
        return false;
    }

    /**
     * Hears the end of a session of a module.
     */
    public static class SessionListener {
        protected final SpeechModule module;
        protected final SpeechListener listener;

        public SessionListener(SpeechModule module, SpeechListener listener) {
            this.module = module;
            this.listener = listener;
        }

        public void onEnd(SpeechError error) {
        }
    }
}
