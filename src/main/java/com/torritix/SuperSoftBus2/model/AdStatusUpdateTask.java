/*
 * Worker thread that sets an ad's status through wapp.apply with ywcode 4006. It merges the
 * putCommonParams fields and hands the raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AdStatusUpdateTask extends Thread {
	private final String adId;
	private final int status;
	private final NetCallback callback;
	final DataGetter getter;

	AdStatusUpdateTask(DataGetter getter, String adId, int status,
			NetCallback callback) {
		this.getter = getter;
		this.adId = adId;
		this.status = status;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("ywcode", "4006");
		// Here adid is sent as the given string and status as text, so status 1 becomes "1".
		// AdStatusSetTask sends the same ywcode with a numeric adid instead.
		mapJson.put("adid", adId);
		mapJson.put("status", status + "");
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
