/*
 * Worker thread that sends a new password through wapp.apply with ywcode 4001, together with the
 * stored client key, uid and card number and the device id. It gives the raw reply to the
 * callback.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UpdatePasswordTask extends Thread {
	private final String password;
	private final NetCallback callback;
	final DataGetter getter;

	UpdatePasswordTask(DataGetter getter, String password, NetCallback callback) {
		this.getter = getter;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Stored values are read fresh on each run.
		Map<String, Object> userData = FileOperation.readDataFromSDcard(getter.context);
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("opercode", getter.getDeviceId());
		mapJson.put("clientkey", userData.get("clientkey"));
		mapJson.put("uid", userData.get("uid"));
		mapJson.put("cardno", userData.get("cardno"));
		mapJson.put("appid", (byte) 1);
		mapJson.put("ywcode", "4001");

		// indexid is always the number 1 for this request.
		mapJson.put("indexid", 1);
		mapJson.put("upasswd", password);

		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		// Uses the fixed endpoint, not getter.baseUrl, like the login check.
		String response = HttpsHelper.getHttpsContent(mapPost,
				"https://app.buspay.example:7084/ApiBus.php");
		callback.receive(response);
	}

}
