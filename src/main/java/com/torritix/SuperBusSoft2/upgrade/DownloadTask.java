/*
 * Downloads the URL given to execute into activity.file on a background thread. A ProgressCallback
 * is told each time the whole percentage changes. On the main thread, success opens the package
 * installer, and failure calls sendProgress(-1). Once cancelled is set, onPostExecute does
 * nothing.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本的APK到 activity.file，进度显示在下载界面和通知栏，完成后打开安装。
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {
	final DownloadView activity;
	/** 取消下载（下载界面的取消按钮） */
	volatile boolean cancelled;

	DownloadTask(DownloadView activity) {
		this.activity = activity;
	}

	/** 进度通知：百分比、已下载和总字节数 */
	void publishProgress(int progress, int loaded, int total) {
		// The three values reach onProgressUpdate in this order, though only the percentage is
		// shown there.
		super.publishProgress(new Integer[] { progress, loaded, total });
	}

	@Override
	protected Boolean doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			int total = conn.getContentLength();
			DownloadCallback callback = new ProgressCallback(this);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(activity.file);
			try {
				byte[] buffer = new byte[8192];
				int loaded = 0;
				int last = -1;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					loaded += n;
					// The product is taken in long because loaded * 100 overflows int past about
					// 21 MB. For example, 3,000,000 of 6,000,000 bytes gives 50. Without a content
					// length the value stays 0.
					int progress = total > 0 ? (int) (loaded * 100L / total) : 0;
					// The callback runs only when the whole percent changes, not for every 8 KB
					// read.
					if (progress != last) {
						last = progress;
						// A true return stops the download, and the task reports failure.
						if (callback.onProgressChanged(progress, loaded, total)) {
							return false;
						}
					}
				}
				// With a known length, success needs every byte; for example, 5,000 read of 6,000
				// gives false. With an unknown length, any clean end of stream counts as success.
				return total <= 0 || loaded == total;
			} finally {
				out.close();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		activity.progressBar.setProgress(values[0]);
		activity.progress_text.setText(values[0] + "%");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (cancelled) {
			return;
		}
		if (success) {
			activity.sendProgress(100);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(activity.file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			activity.sendProgress(-1);
		}
	}
}
