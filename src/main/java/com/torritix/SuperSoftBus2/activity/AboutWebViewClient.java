/*
 * WebView client for the about screen that opens each requested link inside the same WebView.
 */
package com.torritix.SuperSoftBus2.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {
final AboutActivity activity;
AboutWebViewClient(AboutActivity aboutActivity) {
activity = aboutActivity;
}
public void onLoadResource(WebView webview, String url) {
super.onLoadResource(webview, url);
}
public void onPageFinished(WebView webview, String url) {}
/**
 * Calling loadUrl and returning true tells the WebView the navigation was handled here.
 */
public boolean shouldOverrideUrlLoading(WebView webview, String url) {
webview.loadUrl(url);
return true;
}
}
