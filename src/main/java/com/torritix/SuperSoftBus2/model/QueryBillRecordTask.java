/*
 * Worker thread that asks for a page of bill records in a date range. putCommonParams fills the
 * shared fields, then the paging values and dates are added and the JSON is posted as
 * wapp.query_bill_rec. The raw reply goes to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QueryBillRecordTask extends Thread {
	private final int startLine;
	private final int countLine;
	private final String startDate;
	private final String endDate;
	private final NetCallback callback;
	final DataGetter getter;

	QueryBillRecordTask(DataGetter getter, int startLine, int countLine,
			String startDate, String endDate, NetCallback callback) {
		this.getter = getter;
		this.startLine = startLine;
		this.countLine = countLine;
		this.startDate = startDate;
		this.endDate = endDate;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		getter.putCommonParams(mapJson);
		// Paging numbers are sent as strings, so startLine 20 and countLine 10 become "20" and
		// "10". The key is spelled strartline, the same way the other tasks send it.
		mapJson.put("strartline", startLine + "");
		mapJson.put("countline", countLine + "");
		mapJson.put("s_opdate", startDate);
		mapJson.put("e_opdate", endDate);
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.query_bill_rec");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
