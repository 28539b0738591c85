// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.core.MscCore.
package com.iflytek.msc.core;

/**
 * The native speech core. Nothing is loaded here, so there is nothing to release.
 */
public class MscCore {
    public static boolean release() {
        return true;
    }
}
