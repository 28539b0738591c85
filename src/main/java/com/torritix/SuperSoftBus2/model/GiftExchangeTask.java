/*
 * Worker thread that applies for a gift by code through wapp.apply with ywcode 4008. It adds the
 * putCommonParams fields and passes the raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GiftExchangeTask extends Thread {
	private final String giftCode;
	private final NetCallback callback;
	final DataGetter getter;

	GiftExchangeTask(DataGetter getter, String giftCode,
			NetCallback callback) {
		this.getter = getter;
		this.giftCode = giftCode;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("ywcode", "4008");
		mapJson.put("giftcode", giftCode);
		// This runs after ywcode and giftcode are set, so if putCommonParams writes either key,
		// its value replaces the one above.
		getter.putCommonParams(mapJson);
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
