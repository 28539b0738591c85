/*
 * Runs the manager's card-information tasks against CaSimCard: the card id and CLA/INS pair, the
 * entrance-guard key list with delete and resume, and the table and user-sector writes. Each test
 * seeds or reads CaSimCard.get() directly, hands a task to doTask, and waits in await or until. A
 * Rec shared by several tasks collects their answers in order, so the index given to sw or hex
 * counts answers across the whole test, not within one task.
 */
package com.mirotra.operator;

import static com.mirotra.operator.Card.*;
import static org.junit.Assert.*;

import com.fenrinia.bluetooth43.BLECommon;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.base.DataSave;
import com.mirotra.operator.base.Key;
import com.mirotra.operator.baseimpl.TaskFactory;
import com.mirotra.operator.manager.MiroTraManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import casim.CaSimCard;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardInfoTest {
	static final byte[] ID1 = { 1, 2, 3, 4 }, ID2 = { 5, 6, 7, 8 };

	static class Keys implements BaseKeyData {
		final List<ArrayList> got = new ArrayList<ArrayList>();

		@Override
		public void dataBack(ArrayList keys) {
			got.add(keys);
		}
	}

	@Test
	public void cardIdAndClaIns() throws Exception {
		MiroTraManager m = connected();
		Rec r = new Rec();
		m.doTask(m.getPhoneCardId(ctx(), cbs(r)));
		await(r, 1);
		assertEquals(CaSimCard.DEFAULT_ID, r.hex(0));
		m.doTask(m.getClsAndIns(ctx(), cbs(r)));
		await(r, 2);
		assertEquals("90E6", r.hex(1));
	}

	@Test
	public void entranceGuardKeysListReadDeleteResume() throws Exception {
		MiroTraManager m = connected();
		CaSimCard card = CaSimCard.get();
		byte[] data = new byte[32], info = new byte[32];
		Arrays.fill(data, (byte) 0xA5);
		card.putKey(2, ID1, data, info, true);
		card.putKey(5, ID2, data, info, false);

		final Keys list = new Keys();
		m.doTask(m.getEntranceGuardKeySet(m, ctx(), list));
		until(() -> list.got.size() == 1);
		// Only the key stored enabled is listed: one entry, at position 2, with ID1 and the seeded
		// data and info.
		Key k = (Key) list.got.get(0).get(0);
		assertEquals(1, list.got.get(0).size());
		assertEquals(2, k.position);
		assertArrayEquals(ID1, k.id);
		assertArrayEquals(data, k.data);
		assertArrayEquals(info, k.info);

		final Keys all = new Keys();
		m.doTask(m.getEntranceGuardKey(m, ctx(), all));
		until(() -> all.got.size() == 1);
		// getEntranceGuardKey also returns ID2, which was stored disabled, and that second entry
		// carries isDel.
		assertEquals(2, all.got.get(0).size());
		assertTrue(((Key) all.got.get(0).get(1)).isDel);

		Rec r = new Rec();
		m.doTask(m.getEntranceGuardKeyDelete(ctx(), ID1, cbs(r)));
		await(r, 1);
		assertEquals("9000", r.sw(0));
		assertFalse(card.keyEnabled(2));
		m.doTask(m.getEntranceGuardKeyResume(ctx(), ID2, cbs(r)));
		await(r, 2);
		assertEquals("9000", r.sw(1));
		assertTrue(card.keyEnabled(5));
		// An id that is not on the card answers 6A83.
		m.doTask(m.getEntranceGuardKeyDelete(ctx(), new byte[] { 9, 9, 9, 9 }, cbs(r)));
		await(r, 3);
		assertEquals("6A83", r.sw(2));
	}

	@Test
	public void aKeyListWithoutALinkReportsNull() throws Exception {
		MiroTraManager m = manager();
		final Keys list = new Keys();
		m.doTask(m.getEntranceGuardKeySet(m, ctx(), list));
		until(() -> list.got.size() == 1);
		assertNull(list.got.get(0));
	}

	@Test
	public void initTasksWriteTableAndUser() throws Exception {
		MiroTraManager m = connected();
		CaSimCard card = CaSimCard.get();
		Rec r = new Rec();
		// getTableTask's second answer starts with the four bytes written here, and afterwards
		// card.userSector() is 4.
		m.doTask(TaskFactory.getInitTable(m.bConn, ctx(), new byte[] { 0, 0, 1, 0 }, cbs(r)));
		await(r, 1);
		m.doTask(TaskFactory.getTableTask(m.bConn, ctx(), null, cbs(r, r)));
		await(r, 3);
		assertEquals("9000", r.sw(1));
		assertTrue(r.hex(2).startsWith("00000100"));
		assertEquals(4, card.userSector());

		// Set to 4 to match the table; the user data written next is then read back from sector 4.
		DataSave.getInstance().sectionPos = 4;
		m.doTask(m.getInitUserTask(ctx(), CaSimCard.DEFAULT_ID, "4C69", m.getSectionkey(), (byte) 7, cbs(r, r)));
		await(r, 5);
		assertEquals("9000", r.sw(4));
		byte[] user = card.readSector(4);
		assertEquals(7, user[0]);
		assertEquals(1, user[1]);
		// From offset 32 the sector holds the card id followed by 4C69, ten bytes in all.
		assertEquals(CaSimCard.DEFAULT_ID + "4C69", BLECommon.bytesToHexString(Arrays.copyOfRange(user, 32, 42)));

		m.doTask(m.getChooseSunfareTask(ctx(), cbs(r, r)));
		await(r, 7);
		assertEquals("9000", r.sw(6));
		// After this one-byte swipe, getCheckBillTask's last two answers carry the bill, starting
		// 42, and the status 02.
		card.swipe(new byte[] { 0x42 });
		m.doTask(m.getCheckBillTask(ctx(), cbs(r, r, r)));
		await(r, 10);
		assertTrue(r.hex(8).startsWith("42"));
		assertEquals("02", r.hex(9));
	}
}
