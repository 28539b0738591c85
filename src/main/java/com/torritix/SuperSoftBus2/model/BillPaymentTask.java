/*
 * Worker thread that pays a bill through wapp.apply with ywcode 4004, sending the bill id and pay
 * way with the device id and the stored client key, uid and card number. It hands the raw reply to
 * the callback.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BillPaymentTask extends Thread {
	private final String billId;
	private final String payWay;
	private final NetCallback callback;
	final DataGetter getter;

	BillPaymentTask(DataGetter getter, String billId, String payWay,
			NetCallback callback) {
		this.getter = getter;
		this.billId = billId;
		this.payWay = payWay;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> userData = FileOperation
				.readDataFromSDcard(getter.context);
		Map<String, Object> mapJson = new HashMap<String, Object>();
		mapJson.put("opercode", getter.getDeviceId());
		mapJson.put("clientkey", userData.get("clientkey"));
		mapJson.put("uid", userData.get("uid"));
		mapJson.put("cardno", userData.get("cardno"));
		mapJson.put("appid", (byte) 1);
		mapJson.put("ywcode", "4004");

		// Both values are strings passed through as given.
		mapJson.put("billid", billId);
		mapJson.put("payway", payWay);
		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		// Unlike the card and password tasks, this posts to getter.baseUrl, so changing baseUrl
		// redirects it.
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
