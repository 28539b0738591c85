/*
 * Stateless static helpers: bitmap and byte conversion, dp and px conversion, string padding and
 * cutting, date strings, device and network queries, email and mobile-number checks, loading a raw
 * JSON resource into models through JSONHelper.getList, sizing a ListView to its items, and
 * building the progress dialog that BaseActivity uses. The only helper that calls into another
 * class here is readFile, which relies on JSONHelper.
 */
package com.torritix.SuperSoftBus2.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Util {

	/**
	 * 把Btimap 转换成Byte[] 的方法
	 * 
	 * @param Bitmap
	 *            bm
	 * @return byte[]
	 * */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public static Bitmap Bytes2Bimap(byte[] b) {
		// An empty array gives null without decoding; decodeByteArray itself returns null for
		// bytes it cannot decode.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	// 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static String fillString(String orgStr, char chr, boolean ifPre,
			int length) {
		// When orgStr is already as long as length or longer, len is 0 or negative, the loops do
		// not run and the string comes back unchanged, not cut. For example, fillString("7", '0',
		// true, 3) gives "007".
		int len = length - orgStr.length();
		String result = orgStr;
		if (ifPre) {
			for (int i = 0; i < len; i++) {
				result = chr + result;
			}
		} else {
			if (!ifPre) {
				for (int i = 0; i < len; i++) {
					result = result + chr;
				}
			}
		}
		return result;
	}

	public static Date getCurrDate() {
		// Gives midnight of today in the default time zone.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static Date getCurrDateHMS() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTime();
	}

	public static String getCurrHMS() {
		Calendar mCalendar = Calendar.getInstance();
		return DateFormat.format("kk:mm:ss", mCalendar.getTime()).toString();
	}

	public static String getIMEI(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	public static int getNetworkState(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// type=0：数据连接；type=1：WiFi
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // null on a device without a mobile data radio
		// UNKNOWN matches neither check below, so a device without mobile data falls through to
		// the WiFi test.
		State gprs = mobile == null ? State.UNKNOWN : mobile.getState();
		// 执行if循环里面的内容说明用户连接网络的方式是使用数据或者WiFi
		if (gprs == State.CONNECTED || gprs == State.CONNECTING) {
			return 1;
		}
		State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * 搜索昨天-1 今天0 或者明天1 的日期
	 */
	public static String getSearchDate(int type, Date curdate) {
		// Any type other than -1, 0 or 1 returns "", and a null curdate means now. Yesterday and
		// tomorrow are found by shifting exactly 86,400,000 ms.
		String dates = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (null == curdate) {
			curdate = new Date(System.currentTimeMillis());
		}
		switch (type) {
		case 0:
			dates = sdf.format(new Date(curdate.getTime()));
			break;
		case -1:
			dates = sdf.format(new Date(curdate.getTime() - 3600 * 24 * 1000));
			break;
		case 1:
			dates = sdf.format(new Date(curdate.getTime() + 3600 * 24 * 1000));
			break;
		default:
			break;
		}
		return dates;
	}

	public static String getSubstring(String str, int start, int end) {
		// Returns the whole string when it is shorter than end; start is not checked.
		if (str.length() >= end) {
			return str.substring(start, end);
		} else {
			return str;
		}
	}

	/**
	 * get the current version from AndroidManifest.xml
	 */
	public static String getVersionInfo(Context context) {
		// The escaped default is returned unchanged when the package lookup throws.
		String version = "\ufffd\u6c7e\ufffd\ufffd\u03b4\u05aa";
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public static boolean isEmail(String email) {
		// matches() needs the whole string to fit: word runs joined by -, + or . before the @, and
		// a dotted domain after it. For example, "a.b@c-d.com" passes.
		String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	public static boolean isMobileNO(String mobiles) {
		// Accepts only 11 digits beginning 13, 15 or 18: "13812345678" passes, "17012345678" does
		// not.
		Pattern p = Pattern.compile("^(13|15|18)[0-9]{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest dp the same way dip2px rounds to the nearest pixel.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Reads the raw resource as UTF-8 and joins its lines without separators before passing the
	 * text to JSONHelper.getList. Unparsable JSON gives an empty list; null comes back only if
	 * getList throws.
	 */
	public static List readFile(Context ctx, int resource, Class fromClass) {
		InputStream is = ctx.getResources().openRawResource(resource);
		InputStreamReader is_reader = null;
		try {
			is_reader = new InputStreamReader(is, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader bfreader = new BufferedReader(is_reader, 8192);
		StringBuffer buffer = new StringBuffer("");
		String str = "";
		try {
			while ((str = bfreader.readLine()) != null) {
				buffer.append(str);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try { bfreader.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		String demoJson = buffer.toString();
		List list = null;
		try {
			list = JSONHelper.getList(demoJson, fromClass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Builds a fresh view for each item with getView(i, null, ...) and measures it with
		// unspecified size specs (0, 0).
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of items: 3 items of 50px with a 2px divider give 150
		// + 2 * 2 = 154.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		// The cast requires the ListView's layout params to extend MarginLayoutParams; the 10px
		// margins are raw pixels, not dp.
		MarginLayoutParams lp = (MarginLayoutParams) params;
		lp.setMargins(10, 10, 10, 10);
		listView.setLayoutParams(params);
	}

	/**
	 * Returns an indeterminate dialog that is not shown yet; the back key cancels it, but touching
	 * outside it does not.
	 */
	public static ProgressDialog showProgressDialog(Context context, int resid) {
		ProgressDialog mProDlg = new ProgressDialog(context);
		mProDlg.setMessage(context.getString(resid));
		mProDlg.setIndeterminate(true);
		mProDlg.setCancelable(true);
		mProDlg.setCanceledOnTouchOutside(false);
		return mProDlg;
	}

}
