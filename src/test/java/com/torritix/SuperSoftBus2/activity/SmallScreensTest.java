/*
 * Robolectric tests of small screens: WarningDialog's two buttons, AboutActivity's web page,
 * WhatCAActivity's back button, DialogUtils' share chooser with its text dialog, and
 * WXEntryActivity reopening WelcomeActivity. fresh() runs before each test. sent() searches every
 * broadcast the application has sent so far.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.Shell.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.mirotra.operator.Card;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.GlobalConfig;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.main.WarningDialog;
import com.torritix.SuperSoftBus2.model.AppInfoData;
import com.torritix.SuperSoftBus2.util.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WXMediaMessage;

/** Bluetooth warning, About, WhatCA, the share dialog and the WeChat entry. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

	@Before
	public void setUp() {
		fresh();
	}

	/**
	 * True if any broadcast sent so far had the given action.
	 */
	private boolean sent(String action) {
		for (Intent i : shadowOf(app()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void warningCancelEndsTheCardSessionAndClosesTheScreens() throws Exception {
		MiroTraManager m = Card.connected();
		// A second screen is open so the test can see whether the warning closes the rest of the
		// app.
		Activity screen = launch(SuspendSettingActivity.class, null);
		ActivityController<WarningDialog> c = Robolectric.buildActivity(WarningDialog.class).setup();
		assertEquals("警告", ((android.widget.TextView) c.get().findViewById(R.id.tvTitle)).getText().toString());
		click(c.get(), R.id.btnDialogCancel);
		assertTrue(c.get().isFinishing());
		// Cancelling finishes the warning, disconnects the card and broadcasts ACTION_APP_FINISH.
		assertFalse(m.bConn.isConnect);
		assertTrue(sent(GlobalConfig.ACTION_APP_FINISH));
		// After the warning is destroyed and a second of timers runs, the other screen has
		// finished too.
		c.destroy();
		timers(1);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void warningReconnectOnlyCloses() {
		Activity screen = launch(SuspendSettingActivity.class, null);
		ActivityController<WarningDialog> c = Robolectric.buildActivity(WarningDialog.class).setup();
		// Confirming only closes the warning: nothing is broadcast to finish the app, and the
		// other screen stays open.
		click(c.get(), R.id.btnDialogConfirm);
		c.destroy();
		timers(1);
		assertFalse(sent("AppFinish"));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aboutShowsTheAppInfoPage() {
		String url = "https://app.buspay.example:7084/files/about.html";
		MyApplication.getInstance().setAppInfoData(new AppInfoData(url, "1.0", "", "", "", "智慧公交"));
		AboutActivity about = launch(AboutActivity.class, null);
		// The WebView loads the about URL taken from the app info.
		assertEquals(url, shadowOf((android.webkit.WebView) about.findViewById(R.id.about_wv)).getLastLoadedUrl());
		click(about, R.id.btnLeft);
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutWithoutAppInfoSaysSo() {
		// Without app info the screen toasts a failure instead of loading a page.
		MyApplication.getInstance().setAppInfoData(null);
		launch(AboutActivity.class, null);
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void whatCaClosesWithItsBackButton() {
		WhatCAActivity a = launch(WhatCAActivity.class, null);
		click(a, R.id.btn_leftbtn);
		assertTrue(a.isFinishing());
	}

	@Test
	public void eachSharePlatformOpensTheTextDialog() {
		Activity host = launch(WhatCAActivity.class, null);
		// Each pass reopens the chooser, so the four platform buttons are tried one at a time.
		for (int id : new int[] { R.id.im_WeiXin, R.id.im_WxCircle, R.id.im_WeiBo, R.id.im_QZone }) {
			DialogUtils.showShareDialog(host);
			AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
			chooser.findViewById(id).performClick();
			// Picking a platform dismisses the chooser and leaves a text dialog, with prefilled
			// text, as the latest dialog.
			assertFalse(chooser.isShowing());
			EditText text = (EditText) dialog().findViewById(R.id.et_welcome);
			assertTrue(text.getText().length() > 0);
			// The positive button closes the text dialog.
			press(dialog(), true);
			assertFalse(dialog().isShowing());
		}
	}

	@Test
	public void weChatOpensTheApp() {
		WXEntryActivity wx = launch(WXEntryActivity.class, null);
		// A message from WeChat starts WelcomeActivity.
		wx.onGetMessageFromWXReq(new WXMediaMessage());
		assertEquals("com.torritix.SuperSoftBus2.activity.WelcomeActivity", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}
}
