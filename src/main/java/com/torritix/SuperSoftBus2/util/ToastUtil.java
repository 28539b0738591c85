package com.torritix.SuperSoftBus2.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示工具：每个方法自己显示提示，不在主线程时投递到主线程。
 */
public class ToastUtil {

	public static void showToast(Context context, String text) {
		makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static void makeText(Context context, int resId, int duration) {
		makeText(context, context.getText(resId), duration);
	}

	public static void makeText(final Context context, final CharSequence text,
			final int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, duration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, duration).show();
				}
			});
		}
	}
}
