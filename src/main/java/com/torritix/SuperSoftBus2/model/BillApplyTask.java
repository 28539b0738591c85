/*
 * Worker thread that sends a wapp.apply request with ywcode 4007 carrying an ad id and a bill id,
 * together with the stored client key, uid and card number plus the device id. The server reply is
 * passed unparsed to the callback on this thread.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BillApplyTask extends Thread {
	private final int adId;
	private final String billId;
	private final NetCallback callback;
	final DataGetter getter;

	BillApplyTask(DataGetter getter, int adId, String billId,
			NetCallback callback) {
		this.getter = getter;
		this.adId = adId;
		this.billId = billId;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Stored values are fetched on every run rather than cached in the task, so the next task
		// picks up any change.
		Map<String, Object> userData = FileOperation
				.readDataFromSDcard(getter.context);
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("opercode", getter.getDeviceId());
		mapJson.put("clientkey", userData.get("clientkey"));
		mapJson.put("uid", userData.get("uid"));
		mapJson.put("cardno", userData.get("cardno"));
		mapJson.put("appid", (byte) 1);
		mapJson.put("ywcode", "4007");

		// adId goes into the JSON as a number and billId as a string.
		mapJson.put("adid", adId);
		mapJson.put("billid", billId);

		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);

	}

}
