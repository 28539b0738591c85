/*
 * Worker thread that requests an exchange summary between two months for gift kind A. It sends
 * wapp.query_exc_sum after putCommonParams has filled the shared fields, and the reply string goes
 * straight to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QueryExchangeSummaryTask extends Thread {

	private final String startMonth;
	private final String endMonth;
	private final NetCallback callback;
	final DataGetter getter;

	QueryExchangeSummaryTask(DataGetter getter,String startMonth,
			String endMonth, NetCallback callback) {
		this.getter = getter;
		this.startMonth = startMonth;
		this.endMonth = endMonth;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		getter.putCommonParams(mapJson);
		mapJson.put("giftkind", "A");
		mapJson.put("s_month", startMonth);
		mapJson.put("e_month", endMonth);
		// The page is fixed at start row 0 with 20 rows.
		mapJson.put("strartline", "0");
		mapJson.put("countline", "20");
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.query_exc_sum");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
