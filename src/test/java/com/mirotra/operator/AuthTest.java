/*
 * Runs MiroTraManager's authentication tasks under Robolectric, with CaSimCard on the other side,
 * and checks the status and hex payload that reach each callback. The tests cover the password
 * check, the card's private-key operation on a server random, and ensure-login, which is refused
 * before authentication and stores the session key after it.
 */
package com.mirotra.operator;

import static com.mirotra.operator.Card.*;
import static org.junit.Assert.*;

import com.fenrinia.bluetooth43.BLECommon;
import com.mirotra.operator.manager.MiroTraManager;

import java.math.BigInteger;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import casim.CaSimCard;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthTest {
	@Test
	public void authGivesCardIdPublicKeyAndRandom() throws Exception {
		MiroTraManager m = connected();
		Rec r = new Rec();
		m.doTask(m.getAuthTask(ctx(), CaSimCard.DEFAULT_PASSWORD, cbs(r, r, r)));
		await(r, 3);
		assertEquals("9000", r.sw(0));
		// The first 16 hex characters, eight bytes, are the card id; the second result continues
		// after them with the RSA modulus in hex.
		assertEquals(CaSimCard.DEFAULT_ID, r.hex(0).substring(0, 16));
		assertEquals(CaSimCard.DEFAULT_ID, r.hex(1).substring(0, 16));
		assertEquals(CaSimCard.publicKey().getModulus(), new BigInteger(r.hex(1).substring(16), 16));
		assertEquals(BLECommon.bytesToHexString(CaSimCard.get().lastRandom), r.hex(2));
	}

	@Test
	public void aWrongPasswordGetsTheCardsErrorStatus() throws Exception {
		MiroTraManager m = connected();
		Rec r = new Rec();
		m.doTask(m.getAuthTask(ctx(), "00000000", cbs(r, r, r)));
		await(r, 3);
		assertEquals("63C2", r.sw(0));
		assertEquals("6982", r.sw(1));
	}

	@Test
	public void secondAuthIsTheCardsRsaPrivateOperation() throws Exception {
		MiroTraManager m = loggedIn();
		byte[] random = "server-random-16".getBytes();
		Rec r = new Rec();
		m.doTask(m.getSecondAuthTask(ctx(), random, cbs(r)));
		await(r, 1);
		assertEquals("9000", r.sw(0));
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, CaSimCard.publicKey());
		// Decrypting with the public key recovers the random, which holds only if the card applied
		// the matching private key.
		assertArrayEquals(random, rsa.doFinal(BLECommon.hexStringToBytes(r.hex(0))));
	}

	@Test
	public void ensureLoginNeedsTheAuthentication() throws Exception {
		MiroTraManager m = connected();
		Rec r = new Rec();
		byte[] key = new byte[16];
		m.doTask(m.getEnsureLoginTask(ctx(), key, cbs(r)));
		await(r, 1);
		assertEquals("6982", r.sw(0));
		m = loggedIn();
		m.doTask(m.getEnsureLoginTask(ctx(), key, cbs(r)));
		// The same recorder is reused, so this run's result is its second entry.
		await(r, 2);
		assertEquals("9000", r.sw(1));
		assertTrue(Arrays.equals(key, CaSimCard.get().sessionKey));
	}
}
