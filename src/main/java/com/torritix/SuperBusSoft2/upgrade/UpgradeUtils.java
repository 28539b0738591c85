/*
 * Checks the server's version against the installed one and, if the server's is newer, offers an
 * upgrade in a dialog. startUpgrade serializes the version info to the private file "VersionInfo",
 * then opens DownloadView with it. When the network state is not 2, it asks for confirmation
 * first. isNewer does the comparison, and toInt turns each part into a number.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.torritix.SuperBusSoft2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.main.Util;
import com.torritix.SuperSoftBus2.model.AppInfoData;
import com.torritix.SuperSoftBus2.util.ToastUtil;

import java.io.ObjectOutputStream;

/**
 * 版本升级：比较服务器版本和本机版本，有新版本时提示下载。
 */
public class UpgradeUtils {

	/**
	 * @param showLatest 没有新版本时是否提示“已是最新版本”（启动时的检查不提示）
	 */
	public static void checkNewVersion(Activity activity, boolean showLatest) {
		AppInfoData info = MyApplication.getInstance().getAppInfoData();
		if (info == null) {
			return;
		}
		// The installed version is stored on the shared info before comparing, so later readers of
		// info see it too.
		info.setLocalVersion(Util.getVersionInfo(activity));
		if (isNewer(info.getApp_version(), info.getLocalVersion())) {
			new AlertDialog.Builder(activity).setTitle(R.string.app_name)
					.setMessage(info.getApp_ver_info())
					.setPositiveButton("立即更新", new UpgradeConfirmListener(activity, info))
					.setNegativeButton("以后再说", new DismissListener()).show();
		} else if (showLatest) {
			ToastUtil.showToast(activity, "已是最新版本");
		}
	}

	/**
	 * 保存版本信息（下载界面从通知栏重新打开时读它），不在WiFi下先确认再下载
	 */
	public static void startUpgrade(Activity activity, AppInfoData info) {
		try {
			// A failed save is only printed, and the upgrade still goes on.
			ObjectOutputStream oos = new ObjectOutputStream(activity.openFileOutput("VersionInfo", Context.MODE_PRIVATE));
			oos.writeObject(info);
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Util.getNetworkState(activity) != 2) {
			new AlertDialog.Builder(activity).setTitle(R.string.app_name)
					.setMessage("当前不是WiFi网络，下载将使用手机流量，是否继续？")
					.setPositiveButton("继续下载", new OpenDownloadListener(activity, info))
					.setNegativeButton("取消", new DismissListener()).show();
		} else {
			Intent intent = new Intent(activity, DownloadView.class);
			intent.putExtra("versionInfo", info);
			activity.startActivity(intent);
		}
	}

	/** 按点分的数字逐段比较，server 比 local 大时为 true */
	static boolean isNewer(String server, String local) {
		// Compares part by part as numbers and treats missing parts as 0. For example, "1.10" vs
		// "1.9" gives 10 > 9, so true, and "2.0" vs "2" are equal, so false. A null version has no
		// parts.
		String[] s = server == null ? new String[0] : server.split("\\.");
		String[] l = local == null ? new String[0] : local.split("\\.");
		for (int i = 0; i < Math.max(s.length, l.length); i++) {
			int a = i < s.length ? toInt(s[i]) : 0;
			int b = i < l.length ? toInt(l[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	private static int toInt(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
