/*
 * Exercises the application area on CaSimCard: the open check, opening, writing a response and
 * status with the section key, reading status, response and bill, a swipe that leaves a bill, and
 * a write with a wrong key. Tests that skip opening mark the card opened and set
 * DataSave.sectionPos to 2, the sector that opening chooses.
 */
package com.mirotra.operator;

import static com.mirotra.operator.Card.*;
import static org.junit.Assert.*;

import com.mirotra.operator.base.DataSave;
import com.mirotra.operator.manager.MiroTraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import casim.CaSimCard;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SunfareTest {
	static final String RESPONSE = "00112233445566778899AABBCCDDEEFF";

	@Test
	public void opensTheApplicationWritesAndReadsBack() throws Exception {
		MiroTraManager m = connected();
		CaSimCard card = CaSimCard.get();
		Rec r = new Rec();
		m.doTask(m.getCheckIsOpenTask(ctx(), cbs(r)));
		await(r, 1);
		// A card that was never opened answers all zeros.
		assertEquals("000000000000000000000000000000", r.hex(0));

		m.doTask(m.getOpenApplicationTask(ctx(), m.getSectionkey(), (byte) 1, cbs(r)));
		await(r, 2);
		assertEquals("9000", r.sw(1));
		assertEquals(2, DataSave.getInstance().sectionPos);
		assertEquals(2, card.userSector());

		m.doTask(m.getWriteResAndStatusTask(ctx(), RESPONSE, m.getSectionkey(), (byte) 1, cbs(r)));
		await(r, 3);
		assertEquals("9000", r.sw(2));
		m.doTask(m.getStatusTask(ctx(), 1, cbs(r)));
		await(r, 4);
		// The response write also sets the status byte to 01, which getStatusTask reports.
		assertEquals("01", r.hex(3));

		Rec response = new Rec(), bill = new Rec();
		// Sector 2 is read: the first callback gets the written response, and the bill callback
		// gets 64 zero bytes (128 hex digits), since nothing was swiped.
		m.doTask(m.getBillInfoAndResponse(ctx(), 2, cbs(response, bill)));
		await(bill, 1);
		assertEquals(RESPONSE, response.hex(0));
		assertTrue(bill.hex(0).matches("0{128}"));
	}

	@Test
	public void aSwipeLeavesABillAndStatus02() throws Exception {
		MiroTraManager m = connected();
		CaSimCard.get().setOpened(true);
		DataSave.getInstance().sectionPos = 2;
		assertTrue(CaSimCard.get().swipe(new byte[] { 0x20, 0x14, 0x05, 0x01 }));
		Rec r = new Rec(), response = new Rec(), bill = new Rec();
		m.doTask(m.getStatusTask(ctx(), 1, cbs(r)));
		await(r, 1);
		assertEquals("02", r.hex(0));
		m.doTask(m.getBillInfoAndResponse(ctx(), 2, cbs(response, bill)));
		await(bill, 1);
		assertTrue(bill.hex(0).startsWith("20140501000000"));
	}

	@Test
	public void aWriteWithTheWrongKeyIsRefused() throws Exception {
		MiroTraManager m = connected();
		CaSimCard.get().setOpened(true);
		DataSave.getInstance().sectionPos = 2;
		Rec r = new Rec();
		byte[] wrong = new byte[16];
		wrong[0] = 1;
		m.doTask(m.getWriteResAndStatusTask(ctx(), RESPONSE, wrong, (byte) 1, cbs(r)));
		await(r, 1);
		// The refused write leaves byte 16 of sector 2, where a written response would begin, at
		// zero.
		assertEquals("6988", r.sw(0));
		assertEquals(0, CaSimCard.get().readSector(2)[16]);
	}
}
