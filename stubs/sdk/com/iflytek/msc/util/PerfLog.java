// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.util.PerfLog.
package com.iflytek.msc.util;

import android.content.Context;

/**
 * Performance log of speech sessions; kept nowhere here.
 */
public class PerfLog {
    public static void log(String tag, String text) {
    }

    public static void mark(String event, boolean start) {
    }

    public static void recordDelay(long delay) {
    }

    public static void flush(Context context, String prefix) {
    }
}
