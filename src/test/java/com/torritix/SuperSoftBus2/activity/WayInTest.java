/*
 * Robolectric tests of the way into the app. WelcomeActivity routes to the guide, login or main
 * screen according to the saved files and preferences, and GuideActivity pages through to
 * LoginActivity. Login pairs a card through DeviceListActivity, then logs in with the card
 * password against BackendServer. setUp gives a fresh install, starts the backend and reports
 * Bluetooth LE support. pairFromLogin drives the pairing and returns the device list's result to
 * Login by hand; the login tests then break the flow at points found by waiting on Login's uid or
 * random field.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.Shell.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.constant.AppPathConstant;
import com.torritix.SuperSoftBus2.main.WarningDialog;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import casim.CaSimCard;

/** Launch, guide, pairing from the login screen, card login and later launches. */
@RunWith(RobolectricTestRunner.class)
public class WayInTest {

	@Before
	public void setUp() throws Exception {
		fresh();
		BackendServer.start();
		shadowOf(app().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
	}

	/**
	 * Returns the drawable resource that an indicator dot was set from, so the highlighted dot can
	 * be told apart.
	 */
	private static int dot(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstLaunchShowsTheGuideWhoseLastPageOpensLogin() {
		launch(WelcomeActivity.class, null);
		// Four seconds of timers let the welcome screen move on to the guide.
		timers(4);
		GuideActivity guide = follow(GuideActivity.class);
		assertEquals(View.GONE, guide.findViewById(R.id.iv_title_back).getVisibility());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		// When Welcome starts it, the guide has five pages and no back button.
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// Page 2 highlights the third dot and leaves the first plain.
		assertEquals(R.drawable.zt_welcome_dot_c, dot(guide.guide_dot3));
		assertEquals(R.drawable.zt_welcome_dot, dot(guide.guide_dot1));
		// Moving to page 4, the last, finishes the guide and opens Login with command 1.
		pager.setCurrentItem(4);
		assertTrue(guide.isFinishing());
		assertEquals(1, follow(LoginActivity.class).command);
	}

	@Test
	public void theGuideFromTheMenuHasFourPagesAndABackButton() {
		// Opened with the guide action, the guide has four pages and a back button that closes it.
		GuideActivity guide = launch(GuideActivity.class, new Intent("guide"));
		assertEquals(4, ((ViewPager) guide.findViewById(R.id.guide_viewpager)).getAdapter().getCount());
		click(guide, R.id.iv_title_back);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void theFloatingWindowStartsWithTheAppWhenSwitchedOn() {
		app().getSharedPreferences("busLogin", 0).edit().putBoolean("isOn", true).commit();
		launch(WelcomeActivity.class, null);
		timers(1);
		// With isOn already stored, the create broadcast is the first one sent after a second of
		// timers.
		assertEquals("com.torritix.SuperSofeBus2.create", shadowOf(app()).getBroadcastIntents().get(0).getAction());
	}

	/** Taps the card in the device list; the link comes up and the pairing dialog asks for the code. */
	private static void tapCard(DeviceListActivity list) throws Exception {
		// The scan must have found the one simulated card before its row can be tapped.
		until(() -> list.devices.size() == 1);
		// Clearing the field makes the wait below pass only on a dialog shown by this tap, not on
		// one left from an earlier attempt.
		list.dialog = null;
		shadowOf((ListView) list.findViewById(R.id.paired_devices)).performItemClick(0);
		until(() -> list.dialog != null && list.dialog.isShowing());
	}

	/** Login's pairing dialog opens the device list; its result comes back to Login. */
	private LoginActivity pairFromLogin(boolean mistakes) throws Exception {
		LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("command", 1));
		assertTrue(login.dialog.isShowing());
		press(login.dialog, true);
		// The request intent is peeked before follow() consumes it, because receiveResult needs it
		// to route the result back to Login.
		Intent asked = shadowOf(app()).peekNextStartedActivity();
		DeviceListActivity list = follow(DeviceListActivity.class);
		tapCard(list);
		if (mistakes) {
			// 123 is shorter than the 8-character code and is refused with a toast.
			list.et_pair_pw.setText("123");
			press(list.dialog, true);
			assertEquals("配对密码为8位字母或数字", ShadowToast.getTextOfLatestToast());
			// A well-formed but wrong code fails the pairing and the list starts scanning again,
			// so the card must be tapped anew.
			list.et_pair_pw.setText("11112222");
			press(list.dialog, true);
			until(() -> "配对失败".equals(ShadowToast.getTextOfLatestToast()) && list.mScanning);
			tapCard(list);
		}
		list.et_pair_pw.setText(CaSimCard.DEFAULT_PAIRING);
		press(list.dialog, true);
		until(list::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// Robolectric does not deliver the result by itself, so it is passed to Login together
		// with the original request.
		shadowOf(login).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		return login;
	}

	private static void logIn(LoginActivity login, String password) {
		((EditText) login.findViewById(R.id.et_safe_pw)).setText(password);
		click(login, R.id.do_login);
	}

	@Test
	public void pairingAndTheCardPasswordLogIn() throws Exception {
		LoginActivity login = pairFromLogin(true);
		assertEquals(1, login.command);
		// An empty and a 4-digit password are each refused with a toast before any login starts.
		logIn(login, "");
		assertEquals("请输入安全域密码", ShadowToast.getTextOfLatestToast());
		logIn(login, "1234");
		assertEquals("安全域密码应位8位数字", ShadowToast.getTextOfLatestToast());
		// The right password finishes Login, starts MainActivity and writes the card number,
		// address, pairing code and username to the data file.
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		until(login::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		HashMap saved = FileOperation.readDataFromSDcard(app());
		assertEquals(CaSimCard.DEFAULT_ID, saved.get("cardno"));
		assertEquals(CaSimCard.ADDRESS, saved.get("address"));
		assertEquals(CaSimCard.DEFAULT_PAIRING, saved.get("verify_code"));
		assertEquals("乘客0001", saved.get("username"));
		// the user's id and key stay in the app's own files; the shared folder keeps the card's data only
		assertArrayEquals(new String[] { "data.txt" }, new File(AppPathConstant.PROJECT_SD_COMMON_PATH).list());
	}

	@Test
	public void aWrongCardPasswordIsRefusedAndTheCardReset() throws Exception {
		LoginActivity login = pairFromLogin(false);
		// A wrong card password is refused, and the next attempt shows the pairing dialog again
		// instead of logging in.
		logIn(login, "11223344");
		until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("安全域密码错误"));
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		assertTrue(login.dialog.isShowing());
	}

	@Test
	public void aLoginSessionTheServerLostFails() throws Exception {
		LoginActivity login = pairFromLogin(false);
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		// A uid shows the login has reached the server; restarting the backend then loses that
		// session, so the next call fails.
		until(() -> login.uid != null);
		BackendServer.start();
		until(() -> "接口出错".equals(ShadowToast.getTextOfLatestToast()));
		// The failed login writes no private data and keeps Login open.
		assertFalse(FileOperation.isPrivateDataExist(app()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void aCardLostDuringTheLoginClosesTheProgress() throws Exception {
		LoginActivity login = pairFromLogin(false);
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		// Once the card's random is in, the link is dropped mid-login.
		until(() -> login.random != null);
		CaSimCard.get().dropLink();
		until(() -> "设备意外断开,请重新选择CASIM卡".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ProgDialogFactoryUtils.dialog == null || !ProgDialogFactoryUtils.dialog.isShowing());
		assertTrue(login.dialog.isShowing());
	}

	@Test
	public void dismissingTheProgressAbandonsTheLogin() throws Exception {
		LoginActivity login = pairFromLogin(false);
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		until(() -> login.random != null);
		// Dismissing the progress dialog abandons the login, so command stays 1.
		ProgDialogFactoryUtils.dialog.dismiss();
		assertEquals(1, login.command);
		// Real time lets any late card or server answer arrive, the timers then run its callbacks,
		// and uid must still be null.
		Thread.sleep(1500);
		timers(1);
		assertNull(login.uid);
	}

	@Test
	public void aLoggedInCardGoesStraightToTheMainScreen() throws Exception {
		// With both data files and first_install false, Welcome goes straight to MainActivity.
		loggedIn("乘客0001");
		WelcomeActivity welcome = launch(WelcomeActivity.class, null);
		until(welcome::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unreadableUserDataFallsBackToLoginAndStopsTheScan() throws Exception {
		loggedIn("乘客0001");
		// An empty private_data.txt in the app's files folder makes the user data unreadable.
		new FileWriter(app().getFilesDir() + "/" + app().getPackageName() + "private_data.txt").close();
		launch(WelcomeActivity.class, null);
		// After six seconds Welcome falls back to Login, and no Bluetooth LE scan callback is left
		// registered.
		timers(6);
		assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
	}

	@Test
	public void anUnreadableCardFileStillLetsTheLoginConnect() throws Exception {
		loggedIn("乘客0001");
		// The app's own files are cleared, and an empty shared data.txt replaces the card file.
		FileOperation.delBKSDir(app());
		new FileWriter(AppPathConstant.PROJECT_SD_COMMON_PATH + "data.txt").close();
		LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("command", 2));
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		// Login with command 2 still starts connecting and shows progress, and cancelling it
		// resets command to 1 once the timers run.
		assertTrue(ProgDialogFactoryUtils.dialog.isShowing());
		ProgDialogFactoryUtils.dialog.cancel();
		timers(1);
		assertEquals(1, login.command);
	}

	@Test
	public void aSavedCardNotLoggedInReconnectsFromLogin() throws Exception {
		loggedIn("乘客0001");
		// With only the shared card file left, Welcome opens Login with command 2 and no pairing
		// dialog; the password alone reconnects and saves private data.
		FileOperation.delBKSDir(app());
		launch(WelcomeActivity.class, null);
		timers(4);
		LoginActivity login = follow(LoginActivity.class);
		assertEquals(2, login.command);
		assertFalse(login.dialog.isShowing());
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		until(login::isFinishing);
		assertTrue(FileOperation.isPrivateDataExist(app()));
	}

	@Test
	public void aFreshInstallKeepsTheSavedCardForTheGuide() {
		loggedIn("乘客0001");
		FileOperation.delBKSDir(app());
		// Clearing the preferences removes first_install, so Welcome shows the guide with command
		// 2 and the card data file survives.
		app().getSharedPreferences("busLogin", 0).edit().clear().commit();
		launch(WelcomeActivity.class, null);
		timers(4);
		assertEquals(2, follow(GuideActivity.class).getIntent().getIntExtra("command", 0));
		assertTrue(FileOperation.isDataExist(app()));
	}

	@Test
	public void bluetoothOffShowsTheWarningAndThePairingAgain() throws Exception {
		LoginActivity login = pairFromLogin(false);
		// Turning Bluetooth off starts WarningDialog as a new task, clears Login's pairKey and
		// shows the pairing dialog again.
		android.bluetooth.BluetoothAdapter.getDefaultAdapter().disable();
		until(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent warning = shadowOf(app()).getNextStartedActivity();
		assertEquals(WarningDialog.class.getName(), warning.getComponent().getClassName());
		assertTrue((warning.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertNull(login.pairKey);
		assertTrue(login.dialog.isShowing());
	}

	@Test
	public void noNetworkNoLogin() throws Exception {
		// With no active network, Login refuses with a toast as soon as the login button is
		// clicked.
		shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("command", 1));
		logIn(login, CaSimCard.DEFAULT_PASSWORD);
		assertEquals("没有可用网络", ShadowToast.getTextOfLatestToast());
	}
}
