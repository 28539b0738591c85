/*
 * Checks the ways a task is stopped: a reset disconnect, stopTask, a later doTask replacing a
 * pending one, the stop-CC task, Bluetooth being switched off, and exit. It also checks that a
 * change-mode broadcast reads the saved card file and reconnects. A stopped task's callback must
 * stay silent, so the tests first wait in settle() for as long as an answer would take, then check
 * that the list is still empty.
 */
package com.mirotra.operator;

import static com.mirotra.operator.Card.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.fenrinia.bluetooth43.AppPathConstant;
import com.fenrinia.bluetooth43.GlobalConfig;
import com.mirotra.operator.base.BaseUserStopBLE;
import com.mirotra.operator.manager.MiroTraManager;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import casim.CaSimCard;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StopTest {
	/**
	 * True if any broadcast with this action has been recorded for the application during the
	 * test.
	 */
	static boolean sent(String action) {
		for (Intent i : shadowOf((Application) ctx()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return true;
			}
		}
		return false;
	}

	/** Idles for a while so that a stopped task would have been answered by now. */
	static void settle() throws Exception {
		long end = System.currentTimeMillis() + 500;
		until(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void resetDropsTheLinkQuietlyAndConnectsAgain() throws Exception {
		MiroTraManager m = connected();
		m.doTask(m.getDisconnectResetTask());
		assertFalse(m.bConn.isConnect);
		// The reset broadcasts 9000 with an empty text instead of a disconnect message, and a new
		// connect-verify still succeeds.
		assertEquals(Arrays.asList("9000", ""), lastData());
		Rec r = new Rec();
		m.doTask(m.getConnectVerifyTask(ctx(), CaSimCard.ADDRESS, CaSimCard.DEFAULT_PAIRING, cbs(r, r)));
		await(r, 2);
		assertEquals("9000", r.sw(1));
	}

	@Test
	public void aStoppedOrReplacedTaskGetsNoAnswer() throws Exception {
		MiroTraManager m = connected();
		Rec a = new Rec(), b = new Rec();
		m.doTask(m.getStatusTask(ctx(), 1, cbs(a)));
		m.stopTask();
		// This status task is replaced at once by the card-id task, so neither status task
		// answers, while b still gets the id.
		m.doTask(m.getStatusTask(ctx(), 1, cbs(a)));
		m.doTask(m.getPhoneCardId(ctx(), cbs(b)));
		await(b, 1);
		settle();
		assertTrue(a.got.isEmpty());
		assertEquals(CaSimCard.DEFAULT_ID, b.hex(0));

		m.doTask(m.getStatusTask(ctx(), 1, cbs(a)));
		m.doTask(m.getStopCCTask());
		settle();
		assertTrue(a.got.isEmpty());
		assertFalse(m.bConn.isConnect);
	}

	@Test
	public void bluetoothOffWhileATaskRunsStopsIt() throws Exception {
		MiroTraManager m = connected();
		final boolean[] told = new boolean[1];
		// The listener's flag shows that switching Bluetooth off reached the stop handling.
		MiroTraManager.getInstance(ctx(), new BaseUserStopBLE() {
			@Override
			public void doStopBLE() {
				told[0] = true;
			}
		});
		Rec r = new Rec();
		m.doTask(m.getStatusTask(ctx(), 1, cbs(r)));
		BluetoothAdapter.getDefaultAdapter().disable();
		until(() -> told[0]);
		assertTrue(sent(GlobalConfig.ACTION_USER_STOPBLE));
		assertFalse(m.bConn.isConnect);
		settle();
		assertTrue(r.got.isEmpty());
	}

	@Test
	public void changeModeReconnectsTheSavedCard() throws Exception {
		final MiroTraManager m = manager();
		new File(AppPathConstant.PROJECT_SD_COMMON_PATH).mkdirs();
		// A saved card record with the default pairing code and address, written to the path from
		// which the change-mode handling reads it.
		try (FileWriter w = new FileWriter(AppPathConstant.CA_DATA_PATH)) {
			w.write("{\"cardno\":\"1\",\"verify_code\":\"" + CaSimCard.DEFAULT_PAIRING + "\",\"address\":\""
					+ CaSimCard.ADDRESS + "\"}");
		}
		ctx().sendBroadcast(new Intent(GlobalConfig.ACTION_CHANGE_MODE));
		until(() -> m.bConn.isConnect);
		settle();    // the verify step ends before the next test starts
		assertEquals(Arrays.asList("9000", ""), lastData());
	}

	@Test
	public void exitFinishesTheRegisteredActivities() throws Exception {
		MiroTraManager m = connected();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		m.registeActivity(a);
		m.exit(ctx());
		assertTrue(a.isFinishing());
		assertFalse(m.bConn.isConnect);
	}
}
