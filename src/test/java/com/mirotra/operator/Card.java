package com.mirotra.operator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.GlobalConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import casim.CaSimCard;

/**
 * Test helpers for the card layer. MiroTraManager keeps its instance in a private static field
 * that outlives a Robolectric test (and its Application, where the instance registered its
 * receivers), so manager() stops the old instance's task and clears that field by reflection before it asks for a
 * new instance.
 * CaSimCard.get() is fresh in every test.
 */
public class Card {
	/** Records every answer it gets, in order. */
	public static class Rec implements BaseCallback {
		public final List<String[]> got = new ArrayList<String[]>();

		@Override
		public void callback(String action, int index, String[] data) {
			got.add(data);
		}

		public String sw(int i) {
			return got.get(i)[0];
		}

		public String hex(int i) {
			return got.get(i)[1];
		}
	}

	public static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	public static MiroTraManager manager() {
		try {
			Field f = MiroTraManager.class.getDeclaredField("mImp");
			f.setAccessible(true);
			MiroTraManager old = (MiroTraManager) f.get(null);
			if (old != null) {
				// an earlier test's task (the main screen's card poll, say) must not answer this test's tasks
				old.stopTask();
				Thread.sleep(300);
				shadowOf(Looper.getMainLooper()).idle();
			}
			f.set(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return MiroTraManager.getInstance(ctx(), true);
	}

	/** The card answer last broadcast (ACTION_RECEIVE_DATA), after the main looper ran. */
	public static List<String> lastData() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = shadowOf((Application) ctx()).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (GlobalConfig.ACTION_RECEIVE_DATA.equals(sent.get(i).getAction())) {
				return Arrays.asList(sent.get(i).getStringArrayExtra(GlobalConfig.EXTRA_RECEIVE_DATA));
			}
		}
		return null;
	}

	public static ArrayList<BaseCallback> cbs(BaseCallback... c) {
		return new ArrayList<BaseCallback>(Arrays.asList(c));
	}

	/** Lets the step threads and the main looper run until the condition holds (at most 10 s). */
	public static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static void await(final Rec r, final int n) throws Exception {
		until(() -> r.got.size() >= n);
	}

	/** Connects to the card and verifies the default pairing code. */
	public static MiroTraManager connected() throws Exception {
		MiroTraManager m = manager();
		Rec r = new Rec();
		m.doTask(m.getConnectVerifyTask(ctx(), CaSimCard.ADDRESS, CaSimCard.DEFAULT_PAIRING, cbs(r, r)));
		await(r, 2);
		assertTrue(Arrays.deepToString(r.got.toArray()), m.bConn.isConnect && "9000".equals(r.sw(1)));
		return m;
	}

	/** Connected, and authenticated with the default safe-area password. */
	public static MiroTraManager loggedIn() throws Exception {
		MiroTraManager m = connected();
		Rec r = new Rec();
		m.doTask(m.getAuthTask(ctx(), CaSimCard.DEFAULT_PASSWORD, cbs(r, r, r)));
		await(r, 3);
		assertTrue("9000".equals(r.sw(2)));
		return m;
	}
}
