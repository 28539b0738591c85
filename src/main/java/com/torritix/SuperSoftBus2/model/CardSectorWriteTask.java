/*
 * Worker thread that sends a wapp.apply request with ywcode 4000 carrying a random value, selected
 * data and the sector position from the DataSave singleton. These go along with the stored client
 * key, uid, card number and device id, and the raw reply is passed to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.HttpsHelper;
import com.mirotra.operator.base.DataSave;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CardSectorWriteTask extends Thread {
	private final String random;
	private final String selectData;
	private final NetCallback callback;
	final DataGetter getter;

	CardSectorWriteTask(DataGetter getter, String random, String selectData,
			NetCallback callback) {
		this.getter = getter;
		this.random = random;
		this.selectData = selectData;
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
		mapJson.put("ywcode", "4000");

		// sectionPos is read when the thread runs, not when the task is built, so any change made
		// in between is what gets sent.
		mapJson.put("casim_sector", DataSave.getInstance().sectionPos);
		mapJson.put("casim_random", random);
		mapJson.put("casim_seldata", selectData);

		Map<String, Object> mapPost = new HashMap<String, Object>();
		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.apply");
		mapPost.put("prm", json.toString());
		// Posts to the fixed endpoint rather than getter.baseUrl.
		String response = HttpsHelper.getHttpsContent(mapPost,
				"https://app.buspay.example:7084/ApiBus.php");
		callback.receive(response);
	}

}
