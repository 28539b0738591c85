/*
 * Handles the server reply to a payment-parameter request for AliPayActivity: it first posts
 * message 4 to the activity's handler, then posts message 3 for a reply of exactly "-2", shows
 * result_memo as a long toast when result.result_code is not "000", or otherwise stores the two
 * payment strings on the activity.
 */
package com.torritix.SuperSoftBus2.activity;

import android.util.Log;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.model.NetCallback;
import com.torritix.SuperSoftBus2.util.ToastUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class AliPayCallback implements NetCallback {

	final AliPayActivity activity;
	
	AliPayCallback(AliPayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void receive(String result) {
		// Sent before any branch, so it goes out even when parsing later fails.
		activity.mHandler.sendEmptyMessage(4);
		
		if ("-2".equals(result)) {
			activity.mHandler.sendEmptyMessage(3);
		} else {
			JSONObject json;
			try {
				json = new JSONObject(result);
				if (!json.getJSONObject("result").getString("result_code")
						.equals("000")) {
					ToastUtil.makeText(activity.getApplicationContext(), json.getJSONObject("result").getString("result_memo"), Toast.LENGTH_LONG);
				} else {
					// On a malformed reply or a missing key the JSONException is only printed, and
					// both fields keep their earlier values.
					activity.mWapPayUrl = new String(json.getString("alipay_param_wap").getBytes(),"utf-8");
					activity.mSdkPayUrl = new String(json.getString("alipay_param").getBytes(),"utf-8");
					Log.i("mWapPayUrl=====", activity.mWapPayUrl);
					Log.i("mSdkPayUrl=====", activity.mSdkPayUrl);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
	}

}
