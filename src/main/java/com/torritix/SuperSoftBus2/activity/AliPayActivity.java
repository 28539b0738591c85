/*
 * Lets the user choose between a browser (WAP) and an SDK Alipay payment for one bill. onCreate
 * builds the option views and a retry dialog, then loadBill reads the bill id, pay way, fee and a
 * response string from the intent. It asks DataGetter to apply for the bill, passing a callback,
 * while a progress dialog shows. The two payment URL fields start empty, and a click on either
 * option goes ahead only once its URL is non-empty. The WAP choice hands off to
 * AliPayWebViewActivity and closes this screen; the SDK choice starts a payment thread.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.CusDialog;

/**
 * 支付宝支付界面
 */
public class AliPayActivity extends BaseActivity implements View.OnClickListener {

	CusDialog payDialog; // 重新获取账单的选择框

	// WebView样式支付页面相关变量
	private RelativeLayout mWapLayout; // wap支付
	private RelativeLayout mSdkLayout; // SDK支付
	private static final int RQF_PAY = 1; // SDK支付标志
	/**
	 * An empty string, not null, marks a URL that has not arrived yet; onClick tests for this with
	 * equals("").
	 */
	String mWapPayUrl = ""; // WAP的支付URL
	String mSdkPayUrl = ""; // SDK的支付URL

	private String mBillid; // 订单ID
	private String mPayWay; // 支付方式
	private String mBillFee; // 支付费用
	private DataGetter mDg;

	String mCasimUserresp;

	// 加载界面
	final void loadBill() {
		// 获取数据
		Intent intent = getIntent();
		mBillid = intent.getStringExtra("billid");
		mPayWay = intent.getStringExtra("payway");
		mBillFee = intent.getStringExtra("fee");
		// The response string is kept only to pass on to the web view screen.
		mCasimUserresp = intent.getStringExtra("casimuserresp");
		// 界面设置
		setTitle("支付宝支付");
		setLeftButton(new AliPayCloseListener(this));
		// 获取SDK支付URL和手机浏览器支付界面
		mDg = new DataGetter(this);
		ProgDialogFactoryUtils.createProgDialog(AliPayActivity.this, "", getResources().getString(R.string.loading_str11));
		mDg.applyPayBill(mBillid, mPayWay, new AliPayCallback(this));
	}

	private void initViews() {
		// 新浏览器访问方式
		mWapLayout = (RelativeLayout) findViewById(R.id.alipay_wap);
		mWapLayout.setOnClickListener(this);
		// SDK支付方式
		mSdkLayout = (RelativeLayout) findViewById(R.id.alipay_sdk);
		mSdkLayout.setOnClickListener(this);
		// 返回箭头不可用
		setLeftButton(false);
		// 支付对话框
		payDialog = new CusDialog.Builder(this).setTitle("提示").setMessage("网络错误，请点击确定重新获取信息").setPositiveButton("确定", new AliPayDismissListener(this)).setNegativeButton("取消", new AliPayFinishListener(this)).create();
		// The dialog can be closed only through its two buttons, so the user must either retry or
		// leave.
		payDialog.setCancelable(false);
		payDialog.setCanceledOnTouchOutside(false);
	}

	// 开始支付宝SDK支付
	private void startSdkPay() {
		new AliPayPayThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_activity);
		// initViews runs first so the option views, click listeners and retry dialog exist before
		// the bill request is sent.
		initViews();
		loadBill();
	}

	// 返回按钮监听事件
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	};

	Handler mHandler = new AliPayHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alipay_wap:
			if (mWapPayUrl.equals("")) {
				ToastUtil.showToast(getApplicationContext(), "正在生成账单，请稍后重试！");
			} else {
				Intent intent = new Intent(this, AliPayWebViewActivity.class);
				// The response string travels on because the web view screen hands it to
				// setBillEnsure when the page reports back.
				intent.putExtra("casimuserresp", mCasimUserresp);
				intent.putExtra("mWapPayUrl", mWapPayUrl);
				startActivity(intent);
				// This screen is finished, so leaving the web view does not return to the chooser.
				finish();
			}
			break;
		case R.id.alipay_sdk:
			if (mSdkPayUrl.equals("")) {
				ToastUtil.showToast(getApplicationContext(), "正在生成账单，请稍后重试！");
			} else {
				// This branch runs only after the SDK URL is filled in; the payment itself runs on
				// a separate thread.
				startSdkPay();
			}
			break;
		default:
			break;
		}
	}

}
