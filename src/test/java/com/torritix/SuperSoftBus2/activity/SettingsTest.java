/*
 * Robolectric tests of the upgrade flow and of the floating-window switch.
 * UpgradeUtils.checkNewVersion reads the version in MyApplication's AppInfoData, which appInfo()
 * sets, and offers the release note in an AlertDialog. When the offer is accepted on mobile data,
 * a second dialog asks before DownloadView fetches the apk from BackendServer and starts an
 * install intent; a failed download instead posts a notification. The last test drives
 * SuspendSettingActivity with a connected card, reading the overlay from the window manager's
 * shadow and the home-key receiver from the registered receivers.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.Shell.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotra.operator.Card;
import com.mirotra.operator.manager.MiroTraManager;
import com.torritix.SuperBusSoft2.control.FlashCardFactory;
import com.torritix.SuperBusSoft2.suspend.SuspendService;
import com.torritix.SuperBusSoft2.upgrade.DownloadView;
import com.torritix.SuperBusSoft2.upgrade.UpgradeUtils;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.AppInfoData;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;

/** The upgrade check and download, and the floating-window setting. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		fresh();
	}

	/**
	 * Builds app info whose page, image and apk URLs all point at the backend's /files/ folder,
	 * with the given version and a fixed note.
	 */
	private static void appInfo(String version) {
		String files = BackendServer.BASE + "/files/";
		MyApplication.getInstance().setAppInfoData(new AppInfoData(files + "about.html", version, "修复了一些问题",
				files + "guide.png", files + "app.apk", "智慧公交"));
	}

	@Test
	public void aNewerVersionIsDownloaded() throws Exception {
		BackendServer.start();
		appInfo("1.2");
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only a connected mobile network is set up, so accepting the offer leads to the extra
		// mobile-data dialog.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		UpgradeUtils.checkNewVersion(host, false);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复了一些问题", shadowOf(offer).getMessage().toString());
		tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
		// not on WiFi: asks before using mobile data
		AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
		// assertNotSame proves the second dialog is a new one, not the offer still being the
		// latest.
		assertNotSame(offer, mobile);
		tap(mobile.getButton(DialogInterface.BUTTON_POSITIVE));

		DownloadView download = follow(DownloadView.class);
		TextView progress = (TextView) download.findViewById(R.id.progress_text);
		until(() -> "100%".equals(progress.getText().toString()));
		until(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent install = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file named by the install intent must hold 256 * 1024 = 262144 bytes, the size the
		// test expects from files/app.apk.
		assertEquals(256 * 1024, new File(install.getData().getPath()).length());
		assertTrue(((TextView) download.findViewById(R.id.current_version)).getText().toString().contains("1.2"));
	}

	@Test
	public void aDeviceWithoutMobileDataDownloadsOnWifiWithoutAsking() {
		appInfo("1.2");
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile info is null and only WiFi is connected, so one tap on the offer starts
		// DownloadView with no second dialog.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		UpgradeUtils.checkNewVersion(host, false);
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals(DownloadView.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedDownloadOffersARetry() throws Exception {
		BackendServer.start();
		AppInfoData info = new AppInfoData("", "1.2", "", "", BackendServer.BASE + "/files/none.apk", "智慧公交");
		launch(DownloadView.class, new Intent().putExtra("versionInfo", info));
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by the id R.drawable.v2_newicon_2014, and its content
		// intent reopens DownloadView for a retry.
		until(() -> shadowOf(nm).getNotification(R.drawable.v2_newicon_2014) != null);
		Notification n = shadowOf(nm).getNotification(R.drawable.v2_newicon_2014);
		assertEquals(DownloadView.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void theSameVersionStaysSilent() {
		appInfo("1.0");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		UpgradeUtils.checkNewVersion(host, false);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// With version 1.0 the check with false shows nothing, while passing true turns the same
		// result into a toast.
		UpgradeUtils.checkNewVersion(host, true);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Returns the first ImageView among the views added to the window manager, or null once the
	 * overlay has been removed.
	 */
	private static ImageView overlay(WindowManager wm) {
		for (android.view.View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (v instanceof ImageView) {
				return (ImageView) v;
			}
		}
		return null;
	}

	/**
	 * True while any registered receiver's filter includes ACTION_CLOSE_SYSTEM_DIALOGS, the
	 * broadcast sent for the home key.
	 */
	private boolean homeWatched() {
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
			if (w.getIntentFilter().hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theFloatingWindowSwitchIsStoredAndHomeDropsTheCardWhileOff() throws Exception {
		MiroTraManager m = Card.connected();
		Robolectric.buildService(SuspendService.class).create().startCommand(0, 1);
		FlashCardFactory.getDefaultAFC(null, null, null).state = 1; // the card is ready to swipe
		WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
		SuspendSettingActivity s = launch(SuspendSettingActivity.class, null);
		CheckBox box = (CheckBox) s.findViewById(R.id.switch_suspend);
		assertFalse(box.isChecked());
		box.performClick();
		// Turning the switch on stores isOn true in the busLogin preferences, and the last
		// broadcast carries the create action.
		assertTrue(app().getSharedPreferences("busLogin", 0).getBoolean("isOn", false));
		assertEquals("com.torritix.SuperSofeBus2.create", shadowOf(app()).getBroadcastIntents().get(
				shadowOf(app()).getBroadcastIntents().size() - 1).getAction());
		// While the window is on, no home-key receiver is registered.
		assertFalse(homeWatched());
		// One second of main-looper time lets the overlay appear, showing ic_autobus_no.
		timers(1);
		assertEquals(R.drawable.ic_autobus_no, shadowOf(overlay(wm).getDrawable()).getCreatedFromResId());

		// Turning the switch off removes the overlay after a second, stores false and registers
		// the home-key receiver.
		box.performClick();
		timers(1);
		assertNull(overlay(wm));
		assertFalse(app().getSharedPreferences("busLogin", 0).getBoolean("isOn", true));
		assertTrue(homeWatched());
		// A close-system-dialogs broadcast with reason homekey disconnects the card while the
		// window is off.
		app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		until(() -> !m.bConn.isConnect);
		// Turning the switch back on unregisters the home-key receiver.
		box.performClick();
		assertFalse(homeWatched());
	}
}
