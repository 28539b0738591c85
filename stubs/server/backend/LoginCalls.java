/*
 * The backend stand-in's CA-SIM login (the two calls control.Login makes) and the files the app info points at.
 * Step 1 wapp.casim_login takes the card's public key and random and gives a server random (Base64) and a session;
 * step 2 wapp.casim_login_ensure takes the card's RSA private operation on the PKCS#1 type-1 block of that random
 * (as com.fenrinia.bluetooth43.Pkcs1Padding builds it), checks it with the step-1 public key and gives the user's
 * uid, clientkey, name and photo.
 */
package backend;

import com.fenrinia.bluetooth43.Pkcs1Padding;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class LoginCalls {

	/** The card's public exponent; its public key is sent as the hex of the modulus. */
	static final BigInteger EXPONENT = BigInteger.valueOf(65537);

	/** A login between its two steps. */
	static class Session {
		final String cardno;
		final BigInteger modulus;
		final byte[] random;

		Session(String cardno, BigInteger modulus, byte[] random) {
			this.cardno = cardno;
			this.modulus = modulus;
			this.random = random;
		}
	}

	static void register(final BackendServer s) {
		final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
		final SecureRandom rnd = new SecureRandom();
		s.onReset(sessions::clear);

		s.on("wapp.casim_login", prm -> {
			String cardno = prm.optString("cardno");
			String key = prm.optString("publickey");
			if (cardno.isEmpty() || prm.optString("random").isEmpty() || !key.matches("[0-9A-Fa-f]{16,}")) {
				return BackendServer.result(new JSONObject(), "EEE", "登录参数错误").toString();
			}
			byte[] random = new byte[16];
			rnd.nextBytes(random);
			String sessionid = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sessionid, new Session(cardno, new BigInteger(key, 16), random));
			JSONObject body = new JSONObject();
			body.put("random_string", Base64.getEncoder().encodeToString(random));
			body.put("sessionid", sessionid);
			return BackendServer.ok(body).toString();
		});

		s.on("wapp.casim_login_ensure", prm -> {
			Session session = sessions.remove(prm.optString("sessionid"));
			if (session == null || !session.cardno.equals(prm.optString("cardno"))) {
				return BackendServer.result(new JSONObject(), "EEE", "登录会话无效").toString();
			}
			if (!signed(session, prm.optString("enpwd"))) {
				return BackendServer.result(new JSONObject(), "EEE", "CA-SIM卡验证失败").toString();
			}
			BackendState.Account account = s.state.account(session.cardno);
			synchronized (s.state) {
				if (account.uid == null) {
					account.uid = String.valueOf(10000 + s.state.accounts.size());
					account.clientkey = new BigInteger(64, rnd).toString(16);
					account.username = "乘客" + session.cardno.substring(Math.max(0, session.cardno.length() - 4));
				}
			}
			JSONObject body = new JSONObject();
			body.put("uid", account.uid);
			body.put("clientkey", account.clientkey);
			body.put("username", account.username);
			body.put("photo", BackendServer.BASE + "/files/photo.png");
			return BackendServer.ok(body).toString();
		});

		s.putFile("about.html", "text/html; charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>关于智慧公交</title></head>"
				+ "<body><h3>智慧公交</h3><p>用CA-SIM蓝牙卡刷卡乘车，查线路、查站点、换乘规划。</p>"
				+ "<p><a href=\"" + BackendServer.BASE + "/files/app.apk\">下载最新版</a></p></body></html>").getBytes(
				java.nio.charset.StandardCharsets.UTF_8));
		byte[] apk = new byte[256 * 1024];
		new Random(7).nextBytes(apk);
		s.putFile("app.apk", "application/vnd.android.package-archive", apk);
		s.putFile("guide.png", "image/png", png(0x2E86C1));
		s.putFile("photo.png", "image/png", png(0xE67E22));
	}

	/** Whether enpwd (Base64) raised to the public exponent gives back the padded random. */
	static boolean signed(Session session, String enpwd) {
		try {
			byte[] sig = Base64.getDecoder().decode(enpwd);
			BigInteger m = new BigInteger(1, sig).modPow(EXPONENT, session.modulus);
			byte[] block = Pkcs1Padding.PKCS1_PADDING_V1p5_pack(Pkcs1Padding.TYPE_PRIVATEKEY, session.random,
					session.random.length);
			return sig.length > 0 && m.equals(new BigInteger(1, block));
		} catch (IllegalArgumentException | ArithmeticException e) {
			return false;
		}
	}

	private static byte[] png(int rgb) {
		try {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < 64; y++) {
				for (int x = 0; x < 64; x++) {
					image.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
