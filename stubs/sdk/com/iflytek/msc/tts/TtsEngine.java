// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.tts.TtsEngine.
package com.iflytek.msc.tts;

import android.content.Context;

/**
 * The text-to-speech engine. There is none here: it never starts and has moved no data.
 */
public class TtsEngine {
    public static void init(Context context, String appId) {
    }

    public static boolean start() {
        return false;
    }

    public static boolean destroy() {
        return true;
    }

    /**
     * @param name "upflow" or "downflow"
     * @return bytes sent or received in all sessions
     */
    public static int getFlow(String name) {
        return 0;
    }
}
