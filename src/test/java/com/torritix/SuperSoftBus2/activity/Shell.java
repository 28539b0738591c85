package com.torritix.SuperSoftBus2.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mirotra.operator.Card;
import com.mirotra.operator.manager.MiroTraManager;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.FileOperation;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import casim.CaSimCard;

/**
 * Helpers for the way-in and main-screen tests: a fresh card manager, backend and data files, the
 * activity an activity started (as Android would start it), and waiting for the card and server threads.
 */
public class Shell {

	/** A fresh install: no data files, a new card manager. */
	public static void fresh() {
		FileOperation.delBKSDir();
		FileOperation.delBKSDir(app());
		Card.manager();
	}

	/** A card paired, logged in and opened on an earlier run: both data files, as Login writes them. */
	public static void loggedIn(String username) {
		CaSimCard.get().setOpened(true);
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("cardno", CaSimCard.DEFAULT_ID);
		data.put("verify_code", CaSimCard.DEFAULT_PAIRING);
		data.put("address", CaSimCard.ADDRESS);
		data.put("uid", "10001");
		data.put("clientkey", "c0ffee");
		data.put("username", username);
		data.put("photo", "");
		FileOperation.writeDataToSDcard(data, app());
		app().getSharedPreferences("busLogin", 0).edit().putBoolean("first_install", false).commit();
	}

	/** Connects the saved card, as Welcome does before it opens the main screen (again if a stray answer spoils it). */
	public static void connect() throws Exception {
		MiroTraManager m = MiroTraManager.getInstance(app(), true);
		Card.Rec[] r = { null };
		until(() -> {
			if (r[0] == null || r[0].got.size() >= 2 && !m.bConn.isConnect) {
				r[0] = new Card.Rec();
				m.doTask(m.getConnectVerifyTask(app(), CaSimCard.ADDRESS, CaSimCard.DEFAULT_PAIRING, Card.cbs(r[0], r[0])));
			}
			return r[0].got.size() >= 2 && m.bConn.isConnect;
		});
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that was started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Class<T> cls) {
		Intent next = shadowOf(app()).getNextStartedActivity();
		if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + next);
		}
		return launch(cls, next);
	}

	public static void until(Callable<Boolean> done) throws Exception {
		Card.until(done);
	}

	/** Lets the app's timers run for the given seconds. */
	public static void timers(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	public static void click(Activity a, int id) {
		tap(a.findViewById(id));
	}

	public static void tap(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a CusDialog's positive (or negative) button. */
	public static void press(Dialog d, boolean positive) {
		tap(d.findViewById(positive ? R.id.positiveButton : R.id.negativeButton));
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}
}
