/*
 * WebViewClient bound to an AliPayWebViewActivity; it adds no behavior beyond holding that
 * reference.
 */
package com.torritix.SuperSoftBus2.activity;

import android.webkit.WebViewClient;

class AliPayWebViewClient extends WebViewClient {
	final AliPayWebViewActivity activity;

	AliPayWebViewClient(AliPayWebViewActivity activity) {
		this.activity = activity;
	}
}
