// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.msc.util.UnitUtils.
package com.iflytek.msc.util;

import android.content.Context;

/**
 * Unit conversions.
 */
public class UnitUtils {
    /**
     * @param dip a length in density-independent pixels
     * @return the length in pixels of this screen
     */
    public static float toPixels(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
