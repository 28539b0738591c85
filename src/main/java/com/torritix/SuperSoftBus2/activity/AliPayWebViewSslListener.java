/*
 * WebViewClient for AliPayWebViewActivity that cancels the load on every certificate error, so the
 * page never proceeds past an SSL failure. It holds a second activity reference, activity2, beside
 * the superclass's.
 */
package com.torritix.SuperSoftBus2.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

class AliPayWebViewSslListener extends AliPayWebViewClient {
	final AliPayWebViewActivity activity2;

	AliPayWebViewSslListener(AliPayWebViewActivity activity,
			AliPayWebViewActivity activity2) {
		super(activity);
		this.activity2 = activity2;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {// 证书校验失败时取消加载
		handler.cancel();
	}
}
