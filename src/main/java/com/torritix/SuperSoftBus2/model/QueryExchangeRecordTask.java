/*
 * Worker thread that requests gift kind A exchange records between two dates via
 * wapp.query_exc_rec, asking for the page of countLine rows from startLine. It then hands the
 * raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QueryExchangeRecordTask extends Thread {

	private final String startDate;
	private final String endDate;
	private final int startLine;
	private final int countLine;
	private final NetCallback callback;
	final DataGetter getter;

	QueryExchangeRecordTask(DataGetter getter, String startDate,
			String endDate, int startLine, int countLine, NetCallback callback) {
		this.getter= getter;
		// No format check is made here.
		this.startDate = startDate;
		this.endDate = endDate;
		this.startLine = startLine;
		this.countLine = countLine;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("giftkind", "A");
		mapJson.put("s_opdate", startDate);
		mapJson.put("e_opdate", endDate);
		mapJson.put("strartline", startLine + "");
		mapJson.put("countline", countLine + "");
		// Common fields are merged last, after the task's own keys.
		getter.putCommonParams(mapJson);
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.query_exc_rec");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
