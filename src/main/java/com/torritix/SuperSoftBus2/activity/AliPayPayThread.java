/*
 * Runs the AliPay SDK pay call on its own thread and hands the outcome back to AliPayActivity's
 * mHandler. With a network, the SDK's result string goes back as what 1. Without one, what 2 is
 * posted and pay is not attempted.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;
import com.torritix.SuperSoftBus2.util.NetWorkUtil;

/**
 * 构建Alipay对象，调用pay方法。
 */
class AliPayPayThread extends Thread {
	final AliPayActivity activity;

	AliPayPayThread(AliPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		final boolean isNetWorkConnected = NetWorkUtil
				.isAvailableNetWork(activity);
		if (isNetWorkConnected) {
			// 构造AliPay对象
			AliPay alipay = new AliPay(activity, activity.mHandler);
			// false selects the live payment environment rather than the sandbox.
			alipay.setSandBox(false);
			// 调用pay方法
			String result = alipay.pay(activity.mSdkPayUrl);
			Log.i("Result", "result = " + result);
			Message msg = activity.mHandler.obtainMessage(1, result);
			activity.mHandler.sendMessage(msg);
		} else {
			activity.mHandler.sendEmptyMessage(2);
		}
	}

}
