/*
 * Lazy singleton that reads the IMEI of slots 0 and 1 into fields. The getters return null until
 * setCTelephoneInfo has run.
 */
package com.torritix.SuperSoftBus2.model;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 双卡手机的 IMEI（卡槽 1、2），取不到时为 null
 */
public class CTelephoneInfo {

	private static CTelephoneInfo instance;
	private final Context context;
	private String imeiSIM1;
	private String imeiSIM2;

	private CTelephoneInfo(Context context) {
		this.context = context;
	}

	public static synchronized CTelephoneInfo getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context rather than the caller's, because the static instance
			// outlives any activity.
			instance = new CTelephoneInfo(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 读取两个卡槽的 IMEI；没有权限或没有该卡槽时为 null
	 */
	public void setCTelephoneInfo() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imeiSIM1 = getImei(tm, 0);
		imeiSIM2 = getImei(tm, 1);
	}

	private static String getImei(TelephonyManager tm, int slot) {
		try {
			// Any failure, such as a missing permission or a missing slot, becomes null rather
			// than an exception.
			return tm.getImei(slot);
		} catch (Exception e) {
			return null;
		}
	}

	public String getImeiSIM1() {
		return imeiSIM1;
	}

	public String getImeiSIM2() {
		return imeiSIM2;
	}
}
