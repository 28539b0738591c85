package com.torritix.SuperSoftBus2.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {
final AboutActivity activity;
AboutWebViewClient(AboutActivity aboutActivity) {
activity = aboutActivity;
}
public void onLoadResource(WebView webview, String s) {
super.onLoadResource(webview, s);
}
public void onPageFinished(WebView webview, String s) {}
/**
 * Loads every link in this same WebView and returns true, so no external browser opens.
 */
public boolean shouldOverrideUrlLoading(WebView webview, String s) {
webview.loadUrl(s);
return true;
}
}
