/*
 * Drives AutoFlashCard as MainActivity's screen starts it, against CaSimCard and a BackendServer.
 * It checks the hint text, the right-hand icon, the broadcasts, the stored preferences and the
 * backend bills that result. setUp starts the server, connects the card, writes a login record and
 * clears the shared password and cached bill. Each test then opens the screen, changes the card
 * through its opened flag or a swipe, and polls with until, which moves the looper clock along
 * with real time so that the controller's timed poll and card threads keep pace.
 */
package com.torritix.SuperBusSoft2.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritix.SuperBusSoft2.R;
import com.torritix.SuperBusSoft2.suspend.SuspendService;
import com.torritix.SuperSoftBus2.activity.MainActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.mirotra.operator.Card;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.BackendState;
import backend.CardCalls;
import casim.CaSimCard;

/**
 * Automatic card payment as MainActivity starts it, against the card stand-in and the backend. MainActivity is
 * never destroyed: its onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoFlashCardTest {
	/**
	 * The two hint texts the tests wait for: ready to swipe, and blocked by an unpaid bill.
	 */
	static final String READY = "您已经准备好刷卡了", UNPAID = "你有未支付的账单，现在你无法刷卡";
	BackendServer server;
	CaSimCard card;
	MainActivity activity;
	RelativeLayout textLayout;
	TextView hint;
	ImageButton icon;
	AutoFlashCard afc;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.start();
		card = CaSimCard.get();
		Card.connected();
		HashMap<String, String> login = new HashMap<String, String>();
		// Each login field but cardno holds its own name; cardno alone gets a real value, the
		// card's id.
		for (String k : new String[] { "uid", "clientkey", "username", "photo", "verify_code", "address" }) {
			login.put(k, k);
		}
		login.put("cardno", CaSimCard.DEFAULT_ID);
		FileOperation.writeDataToSDcard(login, ctx());
		// MyApplication keeps these values from one test to the next, so they are reset here.
		MyApplication.getInstance().password = null;
		MyApplication.getInstance().mBillGetAdInfo = null;
	}

	@After
	public void tearDown() {
		// the controller outlives the test: stop its status poll and card task
		if (afc != null) {
			afc.state = 0;
			afc.handler.removeCallbacksAndMessages(null);
			afc.simManager.stopTask();
		}
		// Restores the default bill-upload handler, because one test installs a handler that fails
		// on its first call.
		server.on("wapp.apply/4002", p -> CardCalls.upload(server.state, p.optString("cardno"), p.optString("casim_userbill")));
	}

	@Test
	public void anOpenedCardIsReadyToSwipe() throws Exception {
		card.setOpened(true);
		openUntil(READY);
		assertEquals(1, afc.state);
		assertIcon(R.drawable.btn_main_right_can, icon);
		assertTrue(sent("com.torritix.SuperSofeBus2.can") > 0);
	}

	@Test
	public void aNeverOpenedCardIsActivatedThenReady() throws Exception {
		MyApplication.getInstance().password = CaSimCard.DEFAULT_PASSWORD;
		openUntil(READY);
		// With a password set, the controller has the backend activate the card, and the opened
		// application lands in sector 2.
		assertTrue(CardCalls.activated.contains(CaSimCard.DEFAULT_ID));
		assertEquals(2, card.userSector());
		// the opened application's status byte is 01, so the poll keeps the card ready
		int changes = sent("com.torritix.SuperSofeBus2.changing");
		idle(3000);
		assertEquals(changes, sent("com.torritix.SuperSofeBus2.changing"));
		assertEquals(1, afc.state);
	}

	@Test
	public void aSwipedUnpaidBillBlocksSwipingAndOpensPay() throws Exception {
		card.setOpened(true);
		openUntil(READY);
		swipeUntil(UNPAID);
		assertEquals(2, afc.state);
		assertIcon(R.drawable.btn_main_right_can_not, icon);
		assertTrue(sent("com.torritix.SuperSofeBus2.can_not") > 0 && sent("com.torritix.SuperSofeBus2.newbill") > 0);
		JSONObject bill = new JSONObject(MyApplication.getInstance().mBillGetAdInfo);
		assertEquals("2", bill.getString("status"));
		assertEquals("86路", bill.getString("linename"));
		// The backend holds the same bill, also with status 2.
		assertEquals("2", bill(bill.getString("billid")).status);
		textLayout.performClick();
		// Tapping the hint area starts the pay screen and passes the cached bill as the billInfo
		// extra.
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.torritix.SuperSoftBus2.activity.PayActivity", pay.getComponent().getClassName());
		assertEquals(MyApplication.getInstance().mBillGetAdInfo, pay.getStringExtra("billInfo"));
	}

	@Test
	public void aPaidBillsResponseIsWrittenToTheCard() throws Exception {
		card.setOpened(true);
		openUntil(READY);
		swipeUntil(UNPAID);
		BackendState.Bill paid = bill(new JSONObject(MyApplication.getInstance().mBillGetAdInfo).getString("billid"));
		// Marking the backend bill paid (status 3) lets the next start fetch its user response and
		// write it to the card.
		paid.status = "3";
		restartUntil(READY);
		byte[] user = card.readSector(2);
		assertEquals(1, user[1]);
		// Status byte 1 is 01 again, and bytes 16 to 31 of sector 2 hold the paid bill's response.
		assertEquals(paid.userresp, hex(java.util.Arrays.copyOfRange(user, 16, 32)));
		assertEquals(paid.userresp, prefs().getString("localResponse", ""));
		assertEquals(hex(card.readSector(3)), prefs().getString("localBill", ""));
		// Exactly one billpay broadcast, so the second restart below must not pay again.
		assertEquals(1, sent("com.torritix.SuperSofeBus2.billpay"));
		assertEquals(1, afc.state);
		// the next start finds nothing left over
		restartUntil(READY);
		assertTrue(ShadowToast.showedToast(READY));
	}

	@Test
	public void theFloatingIconFollowsTheCard() throws Exception {
		ctx().getSharedPreferences("busLogin", 0).edit().putBoolean("isOn", true).commit();
		SuspendService service = Robolectric.buildService(SuspendService.class).create().startCommand(0, 1).get();
		card.setOpened(true);
		openUntil(READY);
		assertIcon(R.drawable.ic_autobus_no, floatIcon(service));
		FlashCardFactory.getDefaultAFC(activity, icon, textLayout).start();
		shadowOf(Looper.getMainLooper()).idle();
		assertIcon(R.drawable.ic_autobus, floatIcon(service));
		until(() -> READY.equals(hint.getText().toString()));
		swipeUntil(UNPAID);
		assertIcon(R.drawable.ic_autobus_signal_wrong, floatIcon(service));
		// back opens the exit dialog and back again closes it: each sends destroy, and the icon stays gone
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(floatIcon(service).getParent());
	}

	@Test
	public void anUploadTimeoutShowsTheRetryHintAndUploadsAgain() throws Exception {
		final AtomicInteger uploads = new AtomicInteger();
		// The first upload answers -2, which the controller handles as a timeout and retries, so
		// two uploads reach the server.
		server.on("wapp.apply/4002", p -> uploads.getAndIncrement() == 0 ? "-2"
				: CardCalls.upload(server.state, p.optString("cardno"), p.optString("casim_userbill")));
		card.setOpened(true);
		openUntil(READY);
		swipeUntil(UNPAID);
		assertTrue(ShadowToast.showedToast("上传账单超时，正在自动重试"));
		assertEquals(2, uploads.get());
	}

	@Test
	public void anUnreadableBillShowsTheServersMemo() throws Exception {
		card.setOpened(true);
		// Stale local bill and response values, together with a 64-byte bill that has one nonzero
		// byte, make an unrecognised bill that leaves the controller in state 3.
		prefs().edit().putString("localBill", "01").putString("localResponse", "02").commit();
		byte[] junk = new byte[64];
		junk[20] = 5;
		card.swipe(junk);
		openUntil(null);
		until(() -> ShadowToast.showedToast("没有可以识别的账单"));
		assertEquals(3, afc.state);
	}

	@Test
	public void anUnopenedCardWithoutPasswordGoesBackToLogin() throws Exception {
		// With an unopened card and no password, the app returns to login, deletes the saved login
		// data and drops the link.
		openUntil(null);
		until(() -> activity.isFinishing());
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.torritix.SuperSoftBus2.activity.LoginActivity", login.getComponent().getClassName());
		assertFalse(FileOperation.isDataExist(ctx()));
		assertFalse(afc.simManager.bConn.isConnect);
	}

	/** Opens the main screen, whose content change starts the controller, and waits for the hint. */
	void openUntil(String text) throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		textLayout = (RelativeLayout) activity.findViewById(R.id.text_layout);
		hint = (TextView) activity.findViewById(R.id.main_hint_text);
		icon = (ImageButton) activity.findViewById(R.id.title_btn_right);
		afc = FlashCardFactory.getDefaultAFC(null, null, null);
		if (text != null) {
			// A null text skips the wait, for tests whose outcome is a toast or a finished screen.
			until(() -> text.equals(hint.getText().toString()));
		}
	}

	/** Starts the controller again, as a later content change of the main screen does. */
	void restartUntil(String text) throws Exception {
		FlashCardFactory.getDefaultAFC(activity, icon, textLayout).start();
		// The hint must differ from the target before the wait, so a wait that passes at once
		// cannot hide a restart that did nothing.
		assertNotEquals(text, hint.getText().toString());
		until(() -> text.equals(hint.getText().toString()));
	}

	/** A bus terminal writes a bill (ride time, 2.00 yuan, bill no. 1, line 86) and the app notices. */
	void swipeUntil(String text) throws Exception {
		// The first six bytes are the ride time, byte 8 is the amount 200 for 2.00 yuan, byte 12
		// is bill number 1, and the UTF-8 line name starts at byte 16; the rest is zero up to 64
		// bytes.
		byte[] bill = java.util.Arrays.copyOf(new byte[] { 0x20, 0x24, 0x05, 0x01, 0x08, 0x30, 0x00, 0, (byte) 200 }, 64);
		bill[12] = 1;
		byte[] line = "86路".getBytes("UTF-8");
		System.arraycopy(line, 0, bill, 16, line.length);
		assertTrue(card.swipe(bill));
		until(() -> text.equals(hint.getText().toString()));
	}

	/**
	 * Two uppercase hex digits per byte, the form the asserts compare with card data and stored
	 * preferences.
	 */
	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x));
		}
		return sb.toString();
	}

	BackendState.Bill bill(String billid) {
		for (BackendState.Bill b : server.state.bills) {
			if (b.billid.equals(billid)) {
				return b;
			}
		}
		throw new AssertionError("no bill " + billid);
	}

	static void assertIcon(int res, ImageView view) {
		// Compares the resource id that Robolectric records as the drawable's source.
		assertEquals(res, shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	static ImageView floatIcon(SuspendService service) throws Exception {
		// The floating icon is a private field of SuspendService, so it is read by reflection.
		java.lang.reflect.Field f = SuspendService.class.getDeclaredField("btn_floatView");
		f.setAccessible(true);
		return (ImageView) f.get(service);
	}

	static int sent(String action) {
		int n = 0;
		for (Intent i : shadowOf((Application) ctx()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				n++;
			}
		}
		return n;
	}

	static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	static android.content.SharedPreferences prefs() {
		return ctx().getSharedPreferences("busLogin", 0);
	}

	/** Lets the card and server threads and the main looper's clock run until the condition holds (at most 15 s). */
	static void until(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Unlike Card.until, this advances the looper clock by the time slept, so delayed
			// messages such as the status poll come due.
			idle(10);
		}
	}

	static void idle(long ms) throws Exception {
		// Runs whole 10 ms steps, so idle(15) sleeps and advances 20 ms.
		for (long t = 0; t < ms; t += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}
}
