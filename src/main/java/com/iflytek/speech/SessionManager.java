/*
 * Holds a process-wide SessionManager reference that peekInstance reads without creating one;
 * release frees the MSC core only while that reference is set.
 */
package com.iflytek.speech;

import com.iflytek.msc.core.MscCore;
import com.iflytek.msc.module.SpeechModule;

/**
 * 持有SessionManager单例对象{@link SessionManager#instance}
 */
public class SessionManager extends SpeechModule {

    /**
     * 实例化对象
     */
    private static SessionManager instance = null;

    /**
     * 获取{@link SessionManager#instance}
     *
     * @return instance
     */
    public static SessionManager peekInstance() {

        return instance;
    }

    protected SessionManager() {
        super(null, null);
    }

    @Override
    protected boolean release() {

        boolean fine = true;

        if (instance != null) {

            // The reference is cleared only when MscCore.release succeeds, so a failed release can
            // be retried; with no instance, release reports true.
            if ((fine = MscCore.release()))
                instance = null;
        }

        return fine;
    }
}
