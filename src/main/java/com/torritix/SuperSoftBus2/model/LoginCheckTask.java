/*
 * Background thread that checks a password: it reads the stored client key, uid and card number,
 * builds a login check request, posts it and hands the raw response to the callback. Start it with
 * start(); calling run() directly would block the caller on the network.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoginCheckTask extends Thread {
	private final String password;
	private final NetCallback callback;
	final DataGetter getter;

	LoginCheckTask(DataGetter getter, String password, NetCallback callback) {
		this.getter = getter;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> userData = FileOperation.readDataFromSDcard(getter.context);
		Map<String, Object> mapJson = new HashMap<String, Object>();
		Map<String, Object> mapPost = new HashMap<String, Object>();

		mapJson.put("opercode", getter.getDeviceId());
		mapJson.put("clientkey", userData.get("clientkey"));
		mapJson.put("uid", userData.get("uid"));
		mapJson.put("cardno", userData.get("cardno"));
		// Cast to byte, which JSONObject still writes as the number 1.
		mapJson.put("appid", (byte) 1);
		mapJson.put("passwd", password);

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.casim_login_check");
		mapPost.put("prm", json.toString());
		// Posts to a fixed endpoint rather than getter.baseUrl.
		String response = HttpsHelper.getHttpsContent(mapPost,
				"https://app.buspay.example:7084/ApiBus.php");
		callback.receive(response);
	}

}
