/*
 * Worker thread that asks for gift kind A with wapp.query_gift_list. It merges fixed paging with
 * the putCommonParams fields and hands the raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QueryGiftListTask extends Thread {
	private final NetCallback callback;
	final DataGetter getter;

	QueryGiftListTask(DataGetter getter, NetCallback callback) {
		this.getter = getter;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("giftkind", "A");
		// Paging is always row 0 with 20 rows, so callers cannot ask for further pages through
		// this task.
		mapJson.put("strartline", "0");
		mapJson.put("countline", "20");
		getter.putCommonParams(mapJson);
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.query_gift_list");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
