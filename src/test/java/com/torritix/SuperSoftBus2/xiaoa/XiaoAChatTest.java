/*
 * Tests the customer-service chat, XiaoACustomerActivity, against the XMPP servers from
 * XiaoAServers. open() first logs in the way the side-menu action does: it parses the config, then
 * calls doLoginOpenfire. It then builds the activity and waits until the greeting row appears.
 * @After closes XmppTool's shared connection, so every test logs in anew. Helpers read list rows
 * and check their side (OUT on the right, others on the left), type and send text, and poll the
 * main looper until a condition holds. The tests cover replies, face codes shown as images, the
 * sound menu, the exit dialog, the back key, reconnects after a drop or network return, and input
 * limits.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.Message;
import com.torritix.SuperSoftBus2.stub.XiaoAServers;
import com.torritix.SuperSoftBus2.util.StringUtils;

import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class XiaoAChatTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<XiaoACustomerActivity> controller;
	private XiaoACustomerActivity chat;

	@Before
	public void servers() throws Exception {
		XiaoAServers.ensureStarted();
		// Every MediaPlayer data source gets a 100 ms length and no preparation delay, so the
		// activity's sound can be prepared and played under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@After
	public void close() {
		// The connection is static state in XmppTool, and closing it keeps one test's session out
		// of the next.
		XmppTool.closeConnection();
	}

	/** What MainActivity's side-menu button runs (MainActivityLoginThread), then the intent its handler sends. */
	private XiaoACustomerActivity open() throws Exception {
		XiaoACustomerUtil util = new XiaoACustomerUtil(app);
		// The && skips the login when the config parse with a random value fails, and the
		// assertion needs both steps to succeed.
		assertTrue(util.xmlPullParseXML(StringUtils.getRandom()) && util.doLoginOpenfire());
		controller = Robolectric.buildActivity(XiaoACustomerActivity.class,
				new Intent(app, XiaoACustomerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
		chat = controller.get();
		// Once connected, the activity adds a single incoming greeting row. Waiting for it means
		// the chat is ready before a test acts.
		waitFor(() -> rows() == 1);
		return chat;
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// Checks the condition first, then fails once 10 seconds have passed. Otherwise it idles
		// the main looper so posted UI updates land, and sleeps 50 ms before the next round.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(50)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idle();
		}
	}

	private int rows() {
		return ((ListView) chat.findViewById(R.id.lv_content)).getAdapter().getCount();
	}

	private Message row(int i) {
		return (Message) ((ListView) chat.findViewById(R.id.lv_content)).getAdapter().getItem(i);
	}

	private TextView rowText(int i) {
		ListView list = chat.findViewById(R.id.lv_content);
		LinearLayout view = (LinearLayout) list.getAdapter().getView(i, null, list);
		// Each rendered row must sit on its side: OUT messages to the right and all others to the
		// left, with vertical gravity masked off.
		assertEquals("OUT".equals(row(i).getFrom()) ? Gravity.RIGHT : Gravity.LEFT, view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		return view.findViewById(R.id.txt_msg);
	}

	private EditText box() {
		return chat.findViewById(R.id.et_content);
	}

	private void send(String text) {
		box().setText(text);
		chat.findViewById(R.id.ibtnsend).performClick();
	}

	private XMPPConnection connection() {
		// Looks up the connection for the test server's domain and port, so tests can inspect it
		// or disconnect it.
		return XmppTool.getConnection(XiaoAServers.DOMAIN, String.valueOf(XiaoAServers.XMPP_PORT));
	}

	@Test
	public void opensTheChatWithTheGreeting() throws Exception {
		open();
		assertEquals("IN", row(0).getFrom());
		assertEquals(app.getString(R.string.get_sessiontoken), rowText(0).getText().toString());
		// The latest dialog must no longer be showing once the greeting has arrived.
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		assertEquals(app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("mobile", null),
				((TextView) chat.findViewById(R.id.tvmobilenum)).getText().toString());
		assertTrue(connection().isAuthenticated());
		String psw = app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("login_psw", null);
		// No log line may contain the saved login password.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertFalse(item.msg, item.msg.contains(psw));
	}

	@Test
	public void sendsOnTheRightAndTheAgentsReplyShowsOnTheLeft() throws Exception {
		open();
		send("你好，查一下余额");
		// A successful send clears the box at once and adds the OUT row as row 1. The server's
		// reply, the same text with a leading space, comes later as row 2.
		assertEquals("", box().getText().toString());
		assertEquals("你好，查一下余额", rowText(1).getText().toString());
		waitFor(() -> rows() == 3);
		assertEquals("IN", row(2).getFrom());
		assertEquals(" 你好，查一下余额", rowText(2).getText().toString());
	}

	@Test
	public void faceGridInsertsACodeShownAsItsImage() throws Exception {
		open();
		GridView faces = chat.findViewById(R.id.gv_faces);
		chat.findViewById(R.id.ibtnface).performClick();
		assertEquals(android.view.View.VISIBLE, faces.getVisibility());
		// The grid holds 37 faces. Clicking position 3 inserts its code {:d} at the cursor, which
		// is set at 2, just after hi.
		assertEquals(37, faces.getAdapter().getCount());
		box().setText("hi");
		box().setSelection(2);
		faces.performItemClick(null, 3, 3);
		assertEquals("hi{:d}", box().getText().toString());
		// One ImageSpan covers the code in the box, and the sent row keeps a span starting at
		// offset 2, where the code begins.
		assertEquals(1, box().getText().getSpans(0, 6, ImageSpan.class).length);
		// Tapping the text field hides the face grid again.
		chat.findViewById(R.id.et_content).performClick();
		assertEquals(android.view.View.GONE, faces.getVisibility());
		chat.findViewById(R.id.ibtnsend).performClick();
		Spanned sent = (Spanned) rowText(1).getText();
		assertEquals("hi{:d}", sent.toString());
		ImageSpan[] spans = sent.getSpans(0, sent.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		assertEquals(2, sent.getSpanStart(spans[0]));
	}

	@Test
	public void menuTurnsTheSoundOffAndOn() throws Exception {
		open();
		// mPlayer is read by reflection. The greeting started it, and pausing it here lets the
		// later checks tell whether a reply restarts it.
		MediaPlayer player = ReflectionHelpers.getField(chat, "mPlayer");
		assertTrue(player.isPlaying());
		player.pause();
		Menu menu = new RoboMenu(chat);
		chat.onCreateOptionsMenu(menu);
		// Item 2 toggles the sound. onPrepareOptionsMenu refreshes its title to name the next
		// action.
		chat.onOptionsItemSelected(menu.findItem(2));
		chat.onPrepareOptionsMenu(menu);
		assertEquals("开启声音", menu.findItem(2).getTitle().toString());
		send("one");
		waitFor(() -> rows() == 3);
		// With sound off, the reply to one leaves the player paused. After toggling back, the
		// reply to two starts it.
		assertFalse(player.isPlaying());
		chat.onOptionsItemSelected(menu.findItem(2));
		chat.onPrepareOptionsMenu(menu);
		assertEquals("关闭声音", menu.findItem(2).getTitle().toString());
		send("two");
		waitFor(() -> rows() == 5);
		assertTrue(player.isPlaying());
	}

	@Test
	public void exitDialogCancelsOrClosesTheChatAndTheConnection() throws Exception {
		open();
		XMPPConnection connection = connection();
		chat.findViewById(R.id.btnLeft).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// cancle_button dismisses the dialog without finishing the activity, while sure_button
		// finishes it.
		dialog.findViewById(R.id.cancle_button).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(chat.isFinishing());
		chat.findViewById(R.id.btnLeft).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_button).performClick();
		assertTrue(chat.isFinishing());
		// The connection is checked only after the lifecycle has run through destroy.
		controller.pause().stop().destroy();
		assertFalse(connection.isConnected());
	}

	@Test
	public void backClosesTheFaceGridThenAsksBeforeLeaving() throws Exception {
		open();
		chat.findViewById(R.id.ibtnface).performClick();
		// The first back press hides the open face grid and the second shows the exit dialog;
		// neither finishes the activity.
		back();
		assertEquals(android.view.View.GONE, chat.findViewById(R.id.gv_faces).getVisibility());
		assertFalse(chat.isFinishing());
		back();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(chat.isFinishing());
	}

	private void back() {
		// Both down and up events are sent, matching a full key press.
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aSendOnADroppedConnectionReconnectsAndResends() throws Exception {
		open();
		XMPPConnection dropped = connection();
		// After the disconnect, the send leaves the text in the box while the activity reconnects.
		// The new login adds a second greeting (row 1) before the reply to the resent text (row
		// 2), and only then is the box empty.
		dropped.disconnect();
		send("还在吗");
		assertEquals("还在吗", box().getText().toString());
		waitFor(() -> rows() == 3);
		assertEquals(app.getString(R.string.get_sessiontoken), row(1).getMsg());
		assertEquals(" 还在吗", row(2).getMsg());
		assertEquals("", box().getText().toString());
		// The reconnect produces a different connection object from the dropped one.
		assertNotSame(dropped, connection());
		assertTrue(connection().isAuthenticated());
	}

	@Test
	public void theNetworkComingBackReconnectsAndResends() throws Exception {
		open();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo up = cm.getActiveNetworkInfo();
		// The connection is dropped and no network is announced. The typed text waits until the
		// network returns, and that second broadcast triggers the reconnect and resend.
		connection().disconnect();
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(getMainLooper()).idle();
		box().setText("网络好了");
		shadowOf(cm).setActiveNetworkInfo(up);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> rows() == 3);
		assertEquals(" 网络好了", row(2).getMsg());
		assertTrue(connection().isAuthenticated());
	}

	@Test
	public void voiceButtonSaysTheFeatureIsNotOpen() throws Exception {
		open();
		chat.findViewById(R.id.ibtnvoice).performClick();
		assertEquals(app.getString(R.string.not_open), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusesBlankTooLongAndOfflineMessages() throws Exception {
		open();
		// A blank message is ignored without a row or a toast and stays in the box.
		send("   ");
		assertEquals(1, rows());
		assertEquals("   ", box().getText().toString());
		// 250 characters are refused with the plese250 toast, while 249 are accepted, so the
		// accepted length stops at 249.
		send(new String(new char[250]).replace('\0', 'a'));
		assertEquals(app.getString(R.string.plese250), ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows());
		send(new String(new char[249]).replace('\0', 'a'));
		assertEquals(2, rows());
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the send is refused with no_network, and no row is added.
		shadowOf(cm).setActiveNetworkInfo(null);
		send("offline");
		assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
		assertEquals(2, rows());
	}

	@Test
	public void loginFailsWhenTheChatServerIsUnreachable() throws Exception {
		XiaoACustomerUtil util = new XiaoACustomerUtil(app);
		assertTrue(util.xmlPullParseXML(StringUtils.getRandom()));
		// Saving login_port as 7223 makes doLoginOpenfire fail to reach the chat server and return
		// false.
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("login_port", "7223").commit();
		assertFalse(util.doLoginOpenfire());
	}
}
