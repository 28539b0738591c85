/*
 * Runs one advertising query on its own thread: run fills a map with the shared request fields
 * from dataGetter plus a start row and row count, turns it into JSON under the prm key with the
 * command under cmd, sends it to dataGetter.baseUrl through HttpsHelper, and passes the raw
 * response to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广告查询
 */
class AdvertisingQueryThread extends Thread {

	final DataGetter dataGetter;
	private final int startLine;
	private final int countLine;
	private final NetCallback callback;

	AdvertisingQueryThread(DataGetter dataGetter, int startLine, int countLine,
			NetCallback callback) {
		this.dataGetter = dataGetter;
		this.startLine = startLine;
		this.countLine = countLine;
		this.callback = callback;
	}

	@Override
	public void run() {
		HashMap<String, Object> mapJson = new HashMap<String, Object>();
		/** 放置公共的参数 */
		dataGetter.putCommonParams(mapJson);
		// Start and count go in as decimal strings, so they serialize as JSON strings, not
		// numbers.
		mapJson.put("strartline", startLine + "");
		mapJson.put("countline", countLine + "");
		HashMap<String, String> params = new HashMap<String, String>();
		JSONObject jsonObject = new JSONObject(mapJson);
		params.put("cmd", "wapp.query_advertising");
		params.put("prm", jsonObject.toString());
		Log.d("request_prm", jsonObject.toString());
		String result = HttpsHelper.getHttpsContent(params, dataGetter.baseUrl);
		// receive runs on this worker thread, not the UI thread; if the request call throws, run
		// ends and the callback is never called.
		callback.receive(result);
	}

}
