package com.torritix.SuperSoftBus2.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimerUtil {

	/**
	 * 当前本地时间，如 2024-05-01 08:30:00
	 */
	public String getStrTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
				.format(new Date());
	}
}
