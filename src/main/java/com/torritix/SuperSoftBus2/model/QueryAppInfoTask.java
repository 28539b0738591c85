/*
 * Worker thread that posts wapp.query_app_info with just the putCommonParams fields and passes the
 * server's raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QueryAppInfoTask extends Thread {
	private final NetCallback callback;
	final DataGetter getter;

	QueryAppInfoTask(DataGetter getter, NetCallback callback) {
		this.getter = getter;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		getter.putCommonParams(mapJson);
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.query_app_info");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		// The request blocks this worker thread and the callback is then invoked on it, so a
		// callback that touches views must hand off to the UI thread.
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
