/*
 * Worker thread that requests an ad by number with wapp.get_advertising, adding the device id and
 * the stored client key, uid and card number. It passes the raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GetAdvertisingTask extends Thread {
	private final int adId;
	private final NetCallback callback;
	final DataGetter getter;

	GetAdvertisingTask(DataGetter getter, int adId, NetCallback callback) {
		this.getter = getter;
		this.adId = adId;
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
		// No ywcode is sent; the command itself is wapp.get_advertising.
		mapJson.put("appid", (byte) 1);

		// adId is an int, so it appears in the JSON as a number, for example 12 rather than "12".
		mapJson.put("adid", adId);
		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.get_advertising");
		mapPost.put("prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
