// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.util.SessionStats.
package com.iflytek.msc.util;

/**
 * Usage statistics of sessions; none are sent from here.
 */
public class SessionStats {
    public static void record(String sessionInfo, String aap) {
    }
}
