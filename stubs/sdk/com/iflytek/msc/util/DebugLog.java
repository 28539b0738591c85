// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.util.DebugLog.
package com.iflytek.msc.util;

import android.util.Log;

import com.iflytek.Setting;

/**
 * Debug log of the speech SDK, written only when logging is on.
 */
public class DebugLog {
    public static void log(String text) {
        if (Setting.logEnabled)
            Log.d("MSC", text);
    }
}
