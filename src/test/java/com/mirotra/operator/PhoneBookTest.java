/*
 * Takes one phone-book record at slot 3 through add, read, read-all, code change and delete after
 * Card.loggedIn(). The code is stored as its MD5 digest, while change and delete take it as a hex
 * string.
 */
package com.mirotra.operator;

import static com.mirotra.operator.Card.*;
import static org.junit.Assert.*;

import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.Md5;
import com.mirotra.operator.manager.MiroTraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneBookTest {
	static final byte CLA = (byte) 0x90, INS = (byte) 0x70;

	@Test
	public void addsReadsChangesAndDeletesARecord() throws Exception {
		MiroTraManager m = loggedIn();
		String oldCode = BLECommon.toHexString("1234"), newCode = BLECommon.toHexString("5678");
		Rec r = new Rec();
		m.doTask(m.getPhoneAddNumber(ctx(), CLA, INS, (byte) 0, null, "13800138000".getBytes(),
				Md5.MD5("1234".getBytes()), 3, cbs(r)));
		await(r, 1);
		assertEquals("9000", r.sw(0));

		m.doTask(m.getPhoneReadAppoint(ctx(), cbs(r), CLA, INS, 3));
		await(r, 2);
		assertEquals("9000", r.sw(1));
		// 76 hex digits make 38 bytes: a 00 byte and the number come first, and the code's MD5
		// digest comes last.
		assertEquals(76, r.hex(1).length());
		assertTrue(r.hex(1).startsWith("00" + BLECommon.toHexString("13800138000")));
		assertTrue(r.hex(1).endsWith(BLECommon.bytesToHexString(Md5.MD5("1234".getBytes()))));

		Rec all = new Rec();
		m.doTask(m.getPhoneReadAll(ctx(), CLA, INS, cbs(all, all, all, all, all, all, all, all)));
		await(all, 8);
		for (int i = 0; i < 8; i++) {
			// getPhoneReadAll answers once for each of eight slots, and only slot 3 holds a
			// record.
			assertEquals(i == 3 ? "9000" : "6A83", all.sw(i));
		}

		m.doTask(m.getPhoneChangeAppoint(ctx(), CLA, INS, newCode, 3, cbs(r)));
		await(r, 3);
		assertEquals("9000", r.sw(2));
		m.doTask(m.getPhoneDelAppoint(ctx(), CLA, INS, oldCode, 3, cbs(r)));
		await(r, 4);
		// After the change the old code no longer deletes the record; the new code does.
		assertEquals("6300", r.sw(3));
		m.doTask(m.getPhoneDelAppoint(ctx(), CLA, INS, newCode, 3, cbs(r)));
		await(r, 5);
		assertEquals("9000", r.sw(4));
		m.doTask(m.getPhoneReadAppoint(ctx(), cbs(r), CLA, INS, 3));
		await(r, 6);
		assertEquals("6A83", r.sw(5));
	}
}
