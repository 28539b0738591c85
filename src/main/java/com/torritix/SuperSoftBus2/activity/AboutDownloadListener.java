/*
 * Hands any download started in the about page's web view to the system as a view intent on its
 * URL. The user agent, disposition, type and length are not used.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 关于页面里的下载链接交给系统（浏览器或下载管理）打开。
 */
class AboutDownloadListener implements DownloadListener {
	final AboutActivity activity;

	AboutDownloadListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
