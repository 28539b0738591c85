/*
 * Checks linking and pairing-code verification against CaSimCard: a separate connect and verify,
 * the combined connect-verify task, an address that never answers, and a link that the card drops.
 * Each test starts from a fresh manager.
 */
package com.mirotra.operator;

import static com.mirotra.operator.Card.*;
import static org.junit.Assert.*;

import com.mirotra.operator.manager.MiroTraManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import casim.CaSimCard;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectTest {
	@Test
	public void connectsAndVerifiesThePairingCode() throws Exception {
		MiroTraManager m = manager();
		Rec r = new Rec();
		m.doTask(m.getConnectTask(ctx(), CaSimCard.ADDRESS, cbs(r)));
		await(r, 1);
		assertEquals("9000", r.sw(0));
		assertTrue(m.bConn.isConnect);

		m.doTask(m.getVerifyTask(ctx(), "11112222", cbs(r)));
		await(r, 2);
		// A wrong code answers 6300, and the next verify still runs on the same link.
		assertEquals("6300", r.sw(1));
		m.doTask(m.getVerifyTask(ctx(), CaSimCard.DEFAULT_PAIRING, cbs(r)));
		await(r, 3);
		assertEquals("9000", r.sw(2));
	}

	@Test
	public void connectVerifyWithAWrongCodeFails() throws Exception {
		MiroTraManager m = manager();
		Rec r = new Rec();
		m.doTask(m.getConnectVerifyTask(ctx(), CaSimCard.ADDRESS, "00000000", cbs(r, r)));
		await(r, 2);
		assertEquals("9000", r.sw(0));
		assertEquals("6300", r.sw(1));
	}

	@Test
	public void aCardThatNeverAnswersTimesOutWith1000() throws Exception {
		MiroTraManager m = manager();
		Rec r = new Rec(), late = new Rec();
		// No device answers at this address, so only the connect callback gets the timeout; late
		// stays empty even after 300 ms more, and the link stays down.
		m.doTask(m.getConnectVerifyTask(ctx(), "00:11:22:33:44:55", CaSimCard.DEFAULT_PAIRING, cbs(r, late)));
		await(r, 1);
		assertArrayEquals(new String[] { "1000", "timeout" }, r.got.get(0));
		Thread.sleep(300);
		assertTrue(late.got.isEmpty());
		assertFalse(m.bConn.isConnect);
	}

	@Test
	public void aDroppedLinkBroadcasts1000DeviceGone() throws Exception {
		MiroTraManager m = connected();
		CaSimCard.get().dropLink();
		assertEquals(Arrays.asList("1000", "设备断开"), lastData());
		assertFalse(m.bConn.isConnect);
	}
}
