/*
 * The backend's card calls (wapp.apply 4001, 4002, 4000), part of the stand-in for the app's backend. 4002 takes the
 * 64-byte bill a bus terminal left on the card (hex, as the app reads it):
 *   [0..7)   ride time, BCD yyyyMMddHHmmss
 *   [7..9)   fee in fen, big-endian
 *   [9..13)  the terminal's bill number, big-endian
 *   [16..48) line name, UTF-8, zero-padded
 * and creates or finds that bill in the shared state. The reply carries the bill for the pay screen and
 * casim_userresp, the 16-byte response (upper-case hex, like the card's) that the card stores once the bill is paid.
 */
package backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CardCalls {
	/** Card numbers whose bus application was activated (4001). */
	public static final Set<String> activated = ConcurrentHashMap.newKeySet();

	static void register(final BackendServer s) {
		s.onReset(activated::clear);
		s.on("wapp.apply/4001", prm -> {
			activated.add(prm.optString("cardno"));
			return BackendServer.ok(new JSONObject()).toString();
		});
		s.on("wapp.apply/4002", prm -> upload(s.state, prm.optString("cardno"), prm.optString("casim_userbill")));
		s.on("wapp.apply/4000", prm -> {
			String data = prm.optInt("casim_sector") + "|" + prm.optString("casim_random") + "|" + prm.optString("casim_seldata");
			return BackendServer.ok(new JSONObject().put("casim_secdata", hex(md5(prm.optString("cardno") + data)).substring(0, 8))).toString();
		});
	}

	public static String upload(BackendState state, String cardno, String hex) throws Exception {
		byte[] bill = bytes(hex);
		if (bill == null || bill.length < 48 || bill[0] == 0) {
			return BackendServer.result(new JSONObject(), "MMM", "没有可以识别的账单").toString();
		}
		String time = hex.substring(0, 14);
		int fen = (bill[7] & 0xff) << 8 | bill[8] & 0xff;
		long serial = ((bill[9] & 0xffL) << 24) | (bill[10] & 0xff) << 16 | (bill[11] & 0xff) << 8 | bill[12] & 0xff;
		int end = 16;
		while (end < 48 && bill[end] != 0) {
			end++;
		}
		String billid = cardno + String.format("%010d", serial);
		BackendState.Bill found = null;
		synchronized (state) {
			for (BackendState.Bill b : state.bills) {
				if (billid.equals(b.billid)) {
					found = b;
				}
			}
			if (found == null) {
				found = new BackendState.Bill();
				found.billid = billid;
				found.cardno = cardno;
				found.linename = new String(bill, 16, end - 16, StandardCharsets.UTF_8);
				found.fee = new BigDecimal(fen).movePointLeft(2).toPlainString();
				found.ridetime = time.substring(0, 8) + " " + time.substring(8);
				found.status = "2";
				found.value = fen / 100;
				found.userresp = hex(md5(billid));
				// a new bill is offered with the first ad, which pays it once watched
				synchronized (PointsCalls.ads) {
					if (!PointsCalls.ads.isEmpty()) {
						found.adid = Integer.parseInt(PointsCalls.ads.get(0).adid);
					}
				}
				state.bills.add(found);
			}
			JSONObject reply = new JSONObject();
			reply.put("status", found.status);
			reply.put("billid", found.billid);
			reply.put("adid", found.adid);
			PointsCalls.Ad ad = PointsCalls.ad(String.valueOf(found.adid));
			reply.put("adpic", ad == null ? " " : ad.adpic);
			reply.put("fee", found.fee);
			reply.put("linename", found.linename);
			reply.put("ridetime", found.ridetime);
			reply.put("value", String.valueOf(found.value));
			reply.put("casim_userresp", found.userresp);
			return BackendServer.ok(reply).toString();
		}
	}

	static byte[] md5(String s) throws Exception {
		return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x));
		}
		return sb.toString();
	}

	static byte[] bytes(String hex) {
		if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) {
			return null;
		}
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
