/*
 * Walks the whole main screen in a single test under Robolectric, using the Shell helpers for
 * setup, taps and timers, so one MainActivity and its card controller serve every step. With the
 * backend at version 1.2 and a logged-in user, launch shows the version offer before anything else
 * is tapped. The tabs then swap fragments, each side menu opens and its buttons start their
 * screens, and the chat, share and lock buttons are tried. Back ends the walk: cancelling the exit
 * dialog with the floating-window flag on sends the create broadcast and leaves the screen open.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.Shell.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.fragment.FirstFragment;
import com.torritix.SuperSoftBus2.fragment.SecondFragment;
import com.torritix.SuperSoftBus2.fragment.ThirdFragment;
import com.torritix.SuperSoftBus2.stub.XiaoAServers;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerActivity;
import com.torritix.SuperSoftBus2.xiaoa.XmppTool;
import com.torritix.SuperSoftBus2.view.SlideMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/**
 * The main screen: the app info check, tabs, side menus and their buttons, back and log-out. One test, so that
 * one main screen (whose card controller lives on) runs in this class.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Read by the helpers below, which act on views of this one screen.
	 */
	MainActivity main;

	private Class<?> tab(int id) {
		tap(main.findViewById(id));
		// Each tab is checked by the fragment class it leaves in fragment_container.
		return main.getFragmentManager().findFragmentById(R.id.fragment_container).getClass();
	}

	private void opens(int button, Class<?> screen) {
		click(main, button);
		// getNextStartedActivity also takes the intent off the application's queue, so each call
		// sees only the start its own click made.
		assertEquals(screen.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theMainScreen() throws Exception {
		fresh();
		// Version 1.2 on the server, against the V1.0 the app shows, is what brings up the offer
		// dialog.
		BackendServer.start().state.appVersion = "1.2";
		loggedIn("乘客0001");
		connect();
		main = launch(MainActivity.class, null);
		// a newer version on the server is offered
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The offer is dismissed so that later dialog lookups find the share dialog, not this one.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本 1.2", shadowOf(offer).getMessage().toString());
		offer.dismiss();

		// Tabs are tried second, third, then first, so the screen ends back on FirstFragment.
		assertEquals(SecondFragment.class, tab(R.id.second));
		assertEquals(ThirdFragment.class, tab(R.id.third));
		assertEquals(FirstFragment.class, tab(R.id.first));

		SlideMenu menu = (SlideMenu) main.findViewById(R.id.main_slidemenu);
		// timers(1) is run after each menu button before isOpen and isShown are read; with the
		// left menu open, the right menu's btn_my_point stays hidden.
		click(main, R.id.title_btn_left);
		timers(1);
		assertTrue(menu.isOpen() && main.findViewById(R.id.btn_about).isShown());
		assertFalse(main.findViewById(R.id.btn_my_point).isShown());
		assertEquals("乘客0001", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		assertEquals("V1.0", ((TextView) main.findViewById(R.id.version_name)).getText().toString());
		opens(R.id.btn_left_collect_line, CollectRouteActivity.class);
		opens(R.id.btn_left_bus_strategy, GuideActivity.class);
		opens(R.id.btn_about, AboutActivity.class);
		// the chat: the checkuser and XMPP login run on a worker, then the chat screen opens
		XiaoAServers.ensureStarted();
		// The chat servers are started first; the chat screen's start is awaited, and the XMPP
		// connection is closed afterwards so it does not stay open.
		click(main, R.id.btn_xiaoa);
		until(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertEquals(XiaoACustomerActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		XmppTool.closeConnection();
		click(main, R.id.btn_share);
		// Share shows an alert dialog that holds the im_WeiXin view.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.im_WeiXin));
		click(main, R.id.btn_lock);
		assertTrue(main.lockDialog.isShowing());
		// press with false closes the lock dialog, as the next assertion checks.
		press(main.lockDialog, false);
		assertFalse(main.lockDialog.isShowing());
		// The left button again closes the left menu and hides its buttons.
		click(main, R.id.title_btn_left);
		timers(1);
		assertFalse(menu.isOpen() || main.findViewById(R.id.btn_about).isShown());

		// The right button opens the other menu, where btn_my_point now shows and each of its four
		// buttons starts its screen.
		click(main, R.id.title_btn_right);
		timers(1);
		assertTrue(main.findViewById(R.id.btn_my_point).isShown());
		opens(R.id.desk_suspend, SuspendSettingActivity.class);
		opens(R.id.btn_love_see, LoveToSeeActivity.class);
		opens(R.id.btn_take_bus_record, TakeBusRecordActivity.class);
		opens(R.id.btn_my_point, MyScoreActivity.class);

		// back asks first; 取消 (with the floating window on) brings the window back
		app().getSharedPreferences("busLogin", 0).edit().putBoolean("isOn", true).commit();
		// The isOn flag in busLogin is set just before back so the cancel path takes the
		// floating-window branch.
		main.onBackPressed();
		assertTrue(main.exitDialog.isShowing());
		press(main.exitDialog, false);
		assertFalse(main.exitDialog.isShowing());
		// Only the latest broadcast is read; it must carry the create action while the activity is
		// not finishing.
		Intent last = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
		assertEquals("com.torritix.SuperSofeBus2.create", last.getAction());
		assertFalse(main.isFinishing());
	}
}
