/*
 * Shows an about page in a progress-tracking web view. It loads the info URL held by the
 * application singleton's app info data, and shows a failure toast when that data or its URL is
 * absent.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.ProgressWebView;

/**
 * 关于软件界面
 */
public class AboutActivity extends BaseActivity {

	private ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setTitle("关于软件");
		setLeftButton(new AboutCloseListener(this));
		webView = (ProgressWebView) findViewById(R.id.about_wv);
		webView.setWebViewClient(new AboutWebViewClient(this));
		webView.setDownloadListener(new AboutDownloadListener(this));
		// JavaScript is turned on before any URL is loaded, so the remote page's scripts run from
		// the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		// Both checks guard the load. The app info object may be null, and a null or empty URL
		// leaves nothing to load, so either case falls through to the toast.
		if (MyApplication.getInstance().getAppInfoData() != null && !TextUtils.isEmpty(MyApplication.getInstance().getAppInfoData().getApp_info_url()))
			webView.loadUrl(MyApplication.getInstance().getAppInfoData().getApp_info_url());
		else
			ToastUtil.showToast(this, "获取数据失败");
	}

}
