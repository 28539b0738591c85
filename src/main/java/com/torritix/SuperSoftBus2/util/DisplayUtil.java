/*
 * Converts between pixels and dip or sp. Every conversion reads the window's scaledDensity afresh
 * through getScale.
 */
package com.torritix.SuperSoftBus2.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 设备分辨率工具类
 *
 */
public class DisplayUtil {

	public static float getScale(Activity mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.scaledDensity;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest whole number. Example:
	 * 25 px at scale 2.0 gives 12.5 + 0.5 = 13.
	 */
	public static int pxTodip(float pxValue, Activity mContext) {
		return (int) (pxValue / getScale(mContext) + 0.5f);
	}

	public static int pxTosp(float pxValue, Activity mContext) {
		return (int) (pxValue / getScale(mContext) + 0.5f);
	}

	/**
	 * Multiplies instead of dividing. Example: 10 dip at scale 1.5 gives 15 + 0.5, which casts to
	 * 15.
	 */
	public static int dipTopx(float dipValue, Activity mContext) {
		return (int) (dipValue * getScale(mContext) + 0.5f);
	}

	public static int spTopx(float spValue, Activity mContext) {
		return (int) (spValue * getScale(mContext) + 0.5f);
	}

}
