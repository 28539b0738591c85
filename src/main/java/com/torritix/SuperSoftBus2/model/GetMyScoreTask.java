/*
 * Worker thread that posts wapp.get_my_score with only the fields putCommonParams supplies and
 * passes the raw reply to the callback.
 */
package com.torritix.SuperSoftBus2.model;

import android.util.Log;

import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GetMyScoreTask extends Thread {
	private final NetCallback callback;
	final DataGetter getter;

	GetMyScoreTask(DataGetter getter, NetCallback callback) {
		this.getter = getter;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map<String, Object> mapJson = new HashMap<String, Object>();
		getter.putCommonParams(mapJson);
		Map<String, Object> mapPost = new HashMap<String, Object>();

		JSONObject json = new JSONObject(mapJson);
		mapPost.put("cmd", "wapp.get_my_score");
		mapPost.put("prm", json.toString());
		Log.d("request_prm", json.toString());
		// Blocks this thread until HttpsHelper returns; the callback then runs here, not on the
		// thread that started the task.
		String response = HttpsHelper.getHttpsContent(mapPost,
				getter.baseUrl);
		callback.receive(response);
	}

}
