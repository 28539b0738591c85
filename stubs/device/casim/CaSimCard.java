/*
 * Stands in for the CA-SIM card (a BLE bus card) for tests and the start: the card's side of the
 * protocol, reached through the shadows ShadowCardAdapter, ShadowCardDevice and ShadowCardGatt.
 */
package casim;

import android.app.Application;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

/**
 * The card: pairing code, card id, RSA key pair, MD5 of the safe-area password, 64 sectors of 64
 * bytes (sector 1 is the application header; zero = not opened), the phone book and the
 * entrance-guard key directory (sector 62: 30 ids of 4 bytes, then a 4-byte bitmap).
 * Each test (each Application) gets a fresh card with the defaults; get() returns it.
 */
public class CaSimCard {
	public static final String ADDRESS = "C0:5A:51:00:00:01";
	public static final String NAME = "CA-SIM";
	public static final String DEFAULT_PAIRING = "12345678";
	public static final String DEFAULT_PASSWORD = "87654321";
	public static final String DEFAULT_ID = "8860010000000001";
	public static final int KEY_SECTOR = 62;
	private static final byte[][] AIDS = { aid("Sunfare App"), aid("Sunfare12 App") };
	private static KeyPair rsa;
	private static CaSimCard card;
	private static Application owner;

	public String pairingCode = DEFAULT_PAIRING;
	public byte[] cardId = hex(DEFAULT_ID);
	// key the writes' MACs are made with (the app's placeholder sector key)
	public byte[] sectorKey = new byte[16];
	public final byte[] memory = new byte[64 * 64];
	public byte[] lastRandom;
	public byte[] sessionKey;
	public final byte[][] phones = new byte[9][];
	private byte[] passwordMd5 = md5(DEFAULT_PASSWORD.getBytes());
	private boolean unlocked;
	private int tries = 3;
	ShadowCardGatt link;

	public static synchronized CaSimCard get() {
		if (card == null || owner != RuntimeEnvironment.getApplication()) {
			card = new CaSimCard();
			owner = RuntimeEnvironment.getApplication();
		}
		return card;
	}

	public static synchronized RSAPublicKey publicKey() {
		return (RSAPublicKey) keys().getPublic();
	}

	private static synchronized KeyPair keys() {
		if (rsa == null) {
			try {
				KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
				g.initialize(1024);
				rsa = g.generateKeyPair();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return rsa;
	}

	public void setPassword(String password) {
		passwordMd5 = md5(password.getBytes());
		tries = 3;
	}

	/** Opened: application 1 in header slot 0, so the user sector is 2 (status 01) and the bill 3. */
	public void setOpened(boolean opened) {
		Arrays.fill(memory, 64, 64 * 4, (byte) 0);
		if (opened) {
			memory[64] = 1;
			memory[2 * 64] = 1;
			memory[2 * 64 + 1] = 1;
		}
	}

	public byte[] readSector(int sector) {
		return Arrays.copyOfRange(memory, sector * 64, sector * 64 + 64);
	}

	/** The user sector: header slot j holding 01 gives j + 2; -1 when not opened. */
	public int userSector() {
		for (int j = 0; j < 30; j++) {
			if (memory[64 + j] == 1) {
				return j + 2;
			}
		}
		return -1;
	}

	/** A bus terminal takes a fare: the bill goes into the sector after the user sector, status 02. */
	public synchronized boolean swipe(byte[] bill) {
		int sp = userSector();
		if (sp < 0) {
			return false;
		}
		Arrays.fill(memory, (sp + 1) * 64, (sp + 2) * 64, (byte) 0);
		System.arraycopy(bill, 0, memory, (sp + 1) * 64, Math.min(64, bill.length));
		memory[sp * 64 + 1] = 2;
		return true;
	}

	/** Puts an entrance-guard key at position 1..30: id in the directory, data in sector 2*pos, info in 2*pos+1. */
	public synchronized void putKey(int pos, byte[] id, byte[] data, byte[] info, boolean enabled) {
		int dir = KEY_SECTOR * 64;
		System.arraycopy(id, 0, memory, dir + (pos - 1) * 4, 4);
		System.arraycopy(data, 0, memory, pos * 2 * 64, Math.min(64, data.length));
		System.arraycopy(info, 0, memory, (pos * 2 + 1) * 64, Math.min(64, info.length));
		setKeyBit(pos, enabled);
	}

	public boolean keyEnabled(int pos) {
		return ((memory[KEY_SECTOR * 64 + 120 + (pos - 1) / 8] >> ((pos - 1) % 8)) & 1) == 1;
	}

	/** The link drops (card out of range): the client sees a disconnect. */
	public void dropLink() {
		if (link != null) {
			link.drop();
		}
	}

	private void setKeyBit(int pos, boolean on) {
		int at = KEY_SECTOR * 64 + 120 + (pos - 1) / 8;
		int bit = 1 << ((pos - 1) % 8);
		memory[at] = (byte) (on ? memory[at] | bit : memory[at] & ~bit);
	}

	/** One command: appType, op and data as the app's frame carries them; the answer is sw + data. */
	synchronized byte[] transmit(int appType, int op, byte[] d) {
		switch (appType * 16 + op) {
		case 0x00:    // verify the pairing code
			return d.length == 25 && Arrays.equals(Arrays.copyOf(d, 8), Arrays.copyOf(pairingCode.getBytes(), 8))
					? ok() : sw(0x6300);
		case 0x20:    // A0 A4 04 81 10 + MD5 of the safe-area password
			if (d.length != 21 || (d[0] & 0xFF) != 0xA0 || (d[1] & 0xFF) != 0xA4) {
				return sw(0x6A80);
			}
			if (tries == 0) {
				return sw(0x6983);
			}
			unlocked = Arrays.equals(Arrays.copyOfRange(d, 5, 21), passwordMd5);
			tries = unlocked ? 3 : tries - 1;
			return unlocked ? ok(cardId) : sw(0x63C0 | tries);
		case 0x21:    // card id + RSA modulus
			return unlocked ? ok(cardId, fixed(publicKey().getModulus())) : sw(0x6982);
		case 0x24:    // RSA private operation on a 128-byte block
			if (!unlocked || d.length != 128) {
				return sw(0x6982);
			}
			RSAPrivateKey k = (RSAPrivateKey) keys().getPrivate();
			return ok(fixed(new BigInteger(1, d).modPow(k.getPrivateExponent(), k.getModulus())));
		case 0x25:    // session key of the confirmed login
			if (!unlocked) {
				return sw(0x6982);
			}
			sessionKey = d;
			return ok();
		case 0x10:    // select an application
			for (byte[] a : AIDS) {
				if (d.length == 21 && Arrays.equals(Arrays.copyOfRange(d, 5, 21), a)) {
					return ok();
				}
			}
			return sw(0x6A82);
		case 0x12: {  // 99 82 sector offset size
			int at = (d[2] & 0xFF) * 64 + (d[3] & 0xFF), size = d[4] & 0xFF;
			return at + size > memory.length ? sw(0x6A86) : ok(Arrays.copyOfRange(memory, at, at + size));
		}
		case 0x13: {  // 99 81 sector offset len uid(2) data MAC(4)
			int at = (d[2] & 0xFF) * 64 + (d[3] & 0xFF), len = d[4] & 0xFF;
			if (d.length != 11 + len || at + len > memory.length) {
				return sw(0x6A86);
			}
			byte[] all = new byte[sectorKey.length + d.length - 4];
			System.arraycopy(sectorKey, 0, all, 0, sectorKey.length);
			System.arraycopy(d, 0, all, sectorKey.length, d.length - 4);
			if (!Arrays.equals(Arrays.copyOf(md5(all), 4), Arrays.copyOfRange(d, d.length - 4, d.length))) {
				return sw(0x6988);
			}
			System.arraycopy(d, 7, memory, at, len);
			if (at >= 64 && at < 94 && len == 1 && d[7] != 0) {
				// opening an application in header slot p sets up its user sector p + 2: type, status 01
				memory[(at - 62) * 64] = d[7];
				memory[(at - 62) * 64 + 1] = 1;
			}
			return ok();
		}
		case 0x14:    // delete (flag 0) or resume (flag 1) the key with this id
			for (int p = 1; p <= 30; p++) {
				if (Arrays.equals(Arrays.copyOfRange(memory, KEY_SECTOR * 64 + (p - 1) * 4, KEY_SECTOR * 64 + p * 4),
						Arrays.copyOfRange(d, 5, 9))) {
					setKeyBit(p, d[9] == 1);
					return ok();
				}
			}
			return sw(0x6A83);
		case 0x15: {  // register a key id at a position
			int p = d[2] & 0xFF;
			if (p < 1 || p > 30) {
				return sw(0x6A86);
			}
			System.arraycopy(d, 5, memory, KEY_SECTOR * 64 + (p - 1) * 4, 4);
			setKeyBit(p, true);
			return ok();
		}
		case 0x30:    // CLA and INS of the phone book
			return ok(new byte[] { (byte) 0x90, (byte) 0xE6 });
		case 0x31:
			return ok(cardId);
		case 0x32:
			lastRandom = new byte[8];
			new SecureRandom().nextBytes(lastRandom);
			return ok(lastRandom);
		case 0x33:    // add: cla ins p1 01 lc 00 type number(128) code(16) [key(16)]
			if (d.length < 151 || d[2] < 0 || d[2] > 8) {
				return sw(0x6A86);
			}
			phones[d[2]] = Arrays.copyOfRange(d, 6, 151);
			return ok();
		case 0x34:    // delete: cla ins p1 02 10 MD5(code)
		case 0x35:    // change: cla ins p1 03 10 MD5(new code)
			if (phones[d[2]] == null) {
				return sw(0x6A83);
			}
			if (op == 5) {
				System.arraycopy(d, 5, phones[d[2]], 129, 16);
			} else if (Arrays.equals(Arrays.copyOfRange(phones[d[2]], 129, 145), Arrays.copyOfRange(d, 5, 21))) {
				phones[d[2]] = null;
			} else {
				return sw(0x6300);
			}
			return ok();
		case 0x36:    // read: type + first 21 bytes of the number + code = 38 bytes
			if (phones[d[2]] == null) {
				return sw(0x6A83);
			}
			byte[] r = phones[d[2]];
			return ok(Arrays.copyOf(r, 22), Arrays.copyOfRange(r, 129, 145));
		default:
			return sw(0x6D00);
		}
	}

	private static byte[] ok(byte[]... parts) {
		byte[] out = new byte[] { (byte) 0x90, 0 };
		for (byte[] p : parts) {
			byte[] n = Arrays.copyOf(out, out.length + p.length);
			System.arraycopy(p, 0, n, out.length, p.length);
			out = n;
		}
		return out;
	}

	private static byte[] sw(int sw) {
		return new byte[] { (byte) (sw >> 8), (byte) sw };
	}

	private static byte[] fixed(BigInteger v) {
		byte[] b = v.toByteArray();
		byte[] out = new byte[128];
		int n = Math.min(128, b.length);
		System.arraycopy(b, b.length - n, out, 128 - n, n);
		return out;
	}

	private static byte[] aid(String name) {
		return Arrays.copyOf(name.getBytes(), 16);
	}

	static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
