// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.Setting.
package com.iflytek;

/**
 * SDK-wide switches.
 */
public class Setting {
    /** Performance logging of recognition results; off. */
    public static boolean logEnabled = false;
}
