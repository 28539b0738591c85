/*
 * The state the backend stand-in answers from: the app's published version, the users (one per card) and their
 * ride bills, which the card, pay, records and points calls share. reset() puts back the seed, so each test starts
 * from the same state.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BackendState {
	/** A user, known by the card number the app sends as cardno. */
	public static class Account {
		public final String cardno;
		public String uid;
		public String clientkey;
		public String username;
		public int score;

		Account(String cardno) {
			this.cardno = cardno;
		}
	}

	/** A ride bill: status "2" while unpaid, "3" once paid. */
	public static class Bill {
		public String billid;
		public String cardno;
		public String linename;
		public String fee;
		public String ridetime;
		public String status;
		public String payway = "";
		public int adid = -1;
		public String userresp;
		public int value;
	}

	/** The version the server publishes; the app offers an upgrade when it is newer than its own. */
	public volatile String appVersion;
	public final Map<String, Account> accounts = new HashMap<String, Account>();
	public final List<Bill> bills = new ArrayList<Bill>();

	public synchronized void reset() {
		appVersion = "1.0";
		accounts.clear();
		bills.clear();
	}

	/** The user of a card, made on first use. */
	public synchronized Account account(String cardno) {
		Account account = accounts.get(cardno);
		if (account == null) {
			account = new Account(cardno);
			accounts.put(cardno, account);
		}
		return account;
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
