package com.torritix.SuperSoftBus2.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritix.SuperBusSoft2.control.AutoFlashCard;
import com.torritix.SuperBusSoft2.control.FlashCardFactory;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.mirotra.operator.Card;
import com.mirotra.operator.manager.MiroTraManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BackendState;
import casim.CaSimCard;

/**
 * The pay tests' common part: the backend, the card stand-in (connected, its application opened) and the card
 * controller on a screen that stands where MainActivity puts it. unpaidBill() lets a terminal write a bill on the
 * card; the controller uploads it, the backend calls it unpaid and the main screen's hint gives the pay screen's intent.
 */
final class PayFlow {
	static final String BILLID = CaSimCard.DEFAULT_ID + "0000000001";
	final BackendServer server;
	final CaSimCard card = CaSimCard.get();
	final Activity main = Robolectric.buildActivity(Activity.class).setup().get();
	final RelativeLayout hintLayout = new RelativeLayout(main);
	final TextView hint = new TextView(main);
	AutoFlashCard afc;

	PayFlow() throws Exception {
		server = BackendServer.start();
		Card.connected();
		HashMap<String, String> login = new HashMap<String, String>();
		for (String k : new String[] { "uid", "clientkey", "username", "photo", "verify_code", "address" }) {
			login.put(k, k);
		}
		login.put("cardno", CaSimCard.DEFAULT_ID);
		FileOperation.writeDataToSDcard(login, RuntimeEnvironment.getApplication());
		MyApplication app = MyApplication.getInstance();
		app.mBillGetAdInfo = app.mBusScore = null;
		app.mIsAlipayWapSuccess = false;
		hint.setId(R.id.main_hint_text);
		hintLayout.addView(hint);
		main.setContentView(hintLayout);
	}

	/** A ride on line 86 for 2.00 yuan at 2024-05-01 08:30 (bill no. 1), offered with ad adid (-1: none). */
	Intent unpaidBill(int adid) throws Exception {
		BackendState.Bill offer = new BackendState.Bill();
		offer.billid = BILLID;
		offer.cardno = CaSimCard.DEFAULT_ID;
		offer.linename = "86路";
		offer.fee = "2.00";
		offer.ridetime = "20240501 083000";
		offer.status = "2";
		offer.value = 2;
		offer.adid = adid;
		offer.userresp = "00112233445566778899AABBCCDDEEFF";
		server.state.bills.add(offer);
		card.setOpened(true);
		afc = FlashCardFactory.getDefaultAFC(main, new ImageButton(main), hintLayout);
		afc.start();
		until(() -> "您已经准备好刷卡了".equals(hint.getText().toString()));
		byte[] bill = new byte[64];
		bill[0] = 0x20;
		bill[1] = 0x24;
		bill[2] = 0x05;
		bill[3] = 0x01;
		bill[4] = 0x08;
		bill[5] = 0x30;
		bill[8] = (byte) 200;
		bill[12] = 1;
		byte[] line = "86路".getBytes("UTF-8");
		System.arraycopy(line, 0, bill, 16, line.length);
		card.swipe(bill);
		until(() -> "你有未支付的账单，现在你无法刷卡".equals(hint.getText().toString()));
		hintLayout.performClick();
		Intent pay = shadowOf(main).getNextStartedActivity();
		assertTrue(PayActivity.class.getName().equals(pay.getComponent().getClassName()));
		return pay;
	}

	BackendState.Bill bill() {
		for (BackendState.Bill b : server.state.bills) {
			if (b.billid.equals(BILLID)) {
				return b;
			}
		}
		return null;
	}

	/** The response the card's user sector holds (bytes 16..32). */
	String cardResponse() {
		StringBuilder sb = new StringBuilder();
		for (byte b : Arrays.copyOfRange(card.readSector(card.userSector()), 16, 32)) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	/** Stops the controller's status poll and card task, which outlive the test. */
	void close() {
		if (afc != null) {
			afc.state = 0;
			MiroTraManager.getInstance(main.getApplicationContext(), true).stopTask();
		}
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen the activity started last, opened. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(screen.getName().equals(intent.getComponent().getClassName()));
		return open(screen, intent);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The message of the latest dialog (a CusDialog) while it shows, else "". */
	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		View msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_msg);
		return msg == null ? "" : ((TextView) msg).getText().toString();
	}

	static void untilToast(String text) throws Exception {
		until(() -> ShadowToast.showedToast(text));
	}

	/** Lets the worker threads, the timers and the main looper's clock run until the condition holds (20 s at most). */
	static void until(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}
}
