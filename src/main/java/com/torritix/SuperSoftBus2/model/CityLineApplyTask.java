/*
 * Worker thread that submits a city, line code and line name through wapp.apply with ywcode 4005.
 * It adds the putCommonParams fields last and passes the raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CityLineApplyTask extends Thread {
	private final String city;
	private final String lineCode;
	private final String lineName;
	private final NetCallback callback;
	final DataGetter getter;

	CityLineApplyTask(DataGetter getter, String city, String lineCode,
			String lineName, NetCallback callback) {
		this.getter = getter;
		this.city = city;
		this.lineCode = lineCode;
		this.lineName = lineName;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("ywcode", "4005");
		// The values go in as given, without trimming or checks, so the server receives exactly
		// what the caller passed.
		mapJson.put("city", city);
		mapJson.put("linecode", lineCode);
		mapJson.put("linename", lineName);
		getter.putCommonParams(mapJson);
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		// Invoked on this worker thread once the blocking post returns.
		callback.receive(response);
	}

}
