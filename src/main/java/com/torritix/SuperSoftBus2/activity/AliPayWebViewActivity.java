/*
 * Runs the Alipay WAP payment in a WebView and exposes this activity to page scripts under the
 * name "android". onCreate clears notification id 0, sets up the web view, then loads the URL
 * passed in the intent. When the page calls backToApp, the stored response string goes to
 * setBillEnsure on the default flash card object. Three application-wide fields are then reset or
 * set, including the WAP success flag, and the screen closes.
 */
package com.torritix.SuperSoftBus2.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torritix.SuperBusSoft2.control.FlashCardFactory;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.ToastUtil;

/**
 * 支付宝支付WebView界面
 */
public class AliPayWebViewActivity extends BaseActivity {

    private WebView alipay_webview;
    private String mWapPayUrl;
    private String mCasimUserresp;

    private void loadPayPage() {
        Intent intent = getIntent();
        mCasimUserresp = intent.getStringExtra("casimuserresp");
        mWapPayUrl = intent.getStringExtra("mWapPayUrl");
        Log.i("mWapPayUrl=====webview=======", mWapPayUrl);
        // An empty URL shows an error toast instead of loading.
        if (!mWapPayUrl.equals("")) {
            AliPayWebViewActivity.this.alipay_webview.loadUrl(mWapPayUrl);
        } else {
            ToastUtil.showToast(getApplicationContext(), "数据错误，请重试！");
        }
        // The left button is hidden in initWebView and only given its finish listener here, after
        // the load has been started.
        setLeftButton(new AliPayWebViewFinishListener(AliPayWebViewActivity.this));
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        alipay_webview = (WebView) findViewById(R.id.alipay_webview);
        alipay_webview.getSettings().setJavaScriptEnabled(true);
        // Registering the activity itself means that, from API 17 on, only methods marked
        // @JavascriptInterface, here backToApp, can be called from the page.
        alipay_webview.addJavascriptInterface(this, "android");
        alipay_webview.setWebViewClient(new AliPayWebViewSslListener(this, AliPayWebViewActivity.this));
        setLeftButton(false);
    }

    @JavascriptInterface
    public void backToApp(String id) {
        Log.d("Result", "id:" + id);
        FlashCardFactory.getDefaultAFC(null,null,null).setBillEnsure(mCasimUserresp);
        // The ad info string is cleared, and the value tip and WAP success flags are set to true,
        // before the screen closes.
        MyApplication.getInstance().mBillGetAdInfo = "";
        MyApplication.getInstance().isShowValueTip = true;
        MyApplication.getInstance().mIsAlipayWapSuccess = true;
        AliPayWebViewActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_webview);
        setTitle("支付宝支付");
        NotificationManager notification = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification.cancel(0); // 选择该通知ID，同时取消通知栏的通知消息
        // The web view must exist before loadPayPage, which calls loadUrl on it.
        initWebView();
        loadPayPage();
    }

}
