/*
 * The state the backend stand-in answers from: the app's published version and the users' data. reset() puts
 * back the seed, so each test starts from the same state.
 */
package backend;

import org.json.JSONObject;

public class BackendState {
	/** The version the server publishes; the app offers an upgrade when it is newer than its own. */
	public volatile String appVersion;

	public synchronized void reset() {
		appVersion = "1.0";
	}

	synchronized JSONObject appInfo() throws Exception {
		JSONObject info = new JSONObject();
		info.put("app_name", "智慧公交");
		info.put("app_version", appVersion);
		info.put("app_ver_info", "版本 " + appVersion);
		info.put("app_info_url", BackendServer.BASE + "/files/about.html");
		info.put("bus_guide_pic", BackendServer.BASE + "/files/guide.png");
		info.put("app_apk_url", BackendServer.BASE + "/files/app.apk");
		return info;
	}
}
