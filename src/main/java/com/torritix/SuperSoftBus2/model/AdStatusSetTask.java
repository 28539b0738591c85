/*
 * Worker thread that posts wapp.apply with ywcode 4006, an ad id and a status, plus the device id
 * and the stored client key, uid and card number. It then passes the raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AdStatusSetTask extends Thread {
	private final int adId;
	private final String status;
	private final NetCallback callback;
	final DataGetter getter;

	AdStatusSetTask(DataGetter getter, int adId, String status,
			NetCallback callback) {
		this.getter = getter;
		this.adId = adId;
		this.status = status;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> userData = FileOperation.readDataFromSDcard(getter.context);
		Map<String, Object> mapJson = new HashMap<String, Object>();

		mapJson.put("opercode", getter.getDeviceId());
		mapJson.put("clientkey", userData.get("clientkey"));
		mapJson.put("uid", userData.get("uid"));
		mapJson.put("cardno", userData.get("cardno"));
		mapJson.put("appid", (byte) 1);
		mapJson.put("ywcode", "4006");

		// The types differ from AdStatusUpdateTask: adid goes as a number and status as the
		// caller's string, so ad 5 with status "1" sends 5 and "1".
		mapJson.put("adid", adId);
		mapJson.put("status", status);
		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
