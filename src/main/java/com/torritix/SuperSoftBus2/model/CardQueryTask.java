/*
 * Worker thread that sends wapp.apply with ywcode 4003 and only the identity fields (device id,
 * stored client key, uid and card number) plus appid 1. The raw reply goes to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CardQueryTask extends Thread {
	private final NetCallback callback;
	final DataGetter getter;

	CardQueryTask(DataGetter getter, NetCallback callback) {
		this.getter = getter;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Read on every run, so the request reflects whatever is stored when the thread starts.
		Map<String, Object> userData = FileOperation
				.readDataFromSDcard(getter.context);
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("opercode", getter.getDeviceId());
		mapJson.put("clientkey", userData.get("clientkey"));
		mapJson.put("uid", userData.get("uid"));
		mapJson.put("cardno", userData.get("cardno"));
		mapJson.put("appid", (byte) 1);
		mapJson.put("ywcode", "4003");

		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		// Fixed endpoint, not getter.baseUrl.
		String response = HttpsHelper.getHttpsContent(mapPost,
				"https://app.buspay.example:7084/ApiBus.php");
		callback.receive(response);
	}

}
