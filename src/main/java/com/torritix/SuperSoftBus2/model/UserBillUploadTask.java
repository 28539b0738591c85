/*
 * Worker thread that uploads a user bill string through wapp.apply with ywcode 4002, along with
 * the device id and the stored client key, uid and card number. It passes the raw reply to the
 * callback.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserBillUploadTask extends Thread {
	private final String userBill;
	private final NetCallback callback;
	final DataGetter getter;

	UserBillUploadTask(DataGetter getter, String userBill,
			NetCallback callback) {
		this.getter = getter;
		this.userBill = userBill;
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
		// Among these tasks, only this one sends device A.
		mapJson.put("device", "A");
		mapJson.put("ywcode", "4002");

		// The bill string is sent as given inside the prm JSON, so JSONObject escapes any quotes
		// in it.
		mapJson.put("casim_userbill", userBill);
		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		String response = HttpsHelper.getHttpsContent(mapPost,
				"https://app.buspay.example:7084/ApiBus.php");
		callback.receive(response);
	}

}
