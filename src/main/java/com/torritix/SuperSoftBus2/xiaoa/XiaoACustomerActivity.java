/*
 * Runs a customer-service chat screen over XMPP. onCreate builds the views, shows a progress
 * dialog, starts ChatInitThread to fill cm and newchat, and registers a ConnectivityReceiver.
 * mHandler applies message codes on the main thread (see ChatHandler), and parseCommand turns
 * server command lines into display text and session state. The send button checks network, idle
 * time, session state and length before sending, and listMsg keeps both sent and received entries
 * for the list adapter. onDestroy unregisters the receiver, releases the player and closes the
 * connection.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.Message;
import com.torritix.SuperSoftBus2.util.NetWorkUtil;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.StringUtils;
import com.torritix.SuperSoftBus2.util.TimerUtil;
import com.torritix.SuperSoftBus2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPException;

public class XiaoACustomerActivity extends BaseActivity implements View.OnClickListener, XiaoAConstant {

	private ImageButton iBtnFace;
	private ImageButton iBtnSend;
	private ImageButton iBtnVoice;
	private ListView lvContent;
	GridView gvFaces;
	TextView tvCustomerName;
	TextView tvCustomerNum;
	private TextView tvMobileNum;
	private TextView tvStartTime;
	EditText etContent;

	private SharedPreferencesUtil sharedPreUtil;
	/**
	 * The list adapter reads this list directly, so each add is followed by notifyDataSetChanged.
	 * Entries come from sending ("OUT") and from appendMessages ("IN").
	 */
	private List listMsg;
	private GridViewAdapter gvAdapter;
	private ListContentAdapter listAdapter;
	/**
	 * Toggled by menu item 2; playSound plays only while it is true.
	 */
	private boolean isOpenSound = true;
	private MediaPlayer mPlayer;

	/**
	 * These are package-private so ChatInitThread and ChatHandler can set and use them; newchat
	 * and cm stay null until ChatInitThread has run.
	 */
	XmppUtil xmppUtil;
	Chat newchat;
	ChatManager cm;
	private String mMemberId;
	String mMemberName;
	String mMemberNum;
	/**
	 * Set only by parseCommand: 0 after /serve_busy, 2 after /membername, and 1 after
	 * /sessiontoken, a /clew 4 or a line starting with mMemberId.
	 */
	int mIsName;

	/**
	 * Holds the last wait dialog from dialogchatwait, which ChatHandler dismisses when it handles
	 * a message.
	 */
	AlertDialog alertDialog;
	/**
	 * Read by dialogchatwait; while null, the wait text without a number is shown.
	 */
	private String mChatWaitNum;
	private ConnectivityReceiver receiver;
	private long activeTime;
	/**
	 * Cleared by a /clew 3 command; after that the send button only shows the plese_not_end toast.
	 */
	private boolean mIsOpen = true;
	int brokenLineCount = 0;
	/**
	 * Built in a field initializer, so it is created on the thread that constructs the activity
	 * and binds to that thread's looper, where ChatHandler may touch views.
	 */
	Handler mHandler = new ChatHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnface:
			// Each tap flips the grid between shown and hidden.
			gvFaces.setVisibility(gvFaces.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			// hide the soft input methed
			if (gvFaces.getVisibility() == View.VISIBLE && getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.ibtnvoice: {
			ToastUtil.makeText(getApplicationContext(), R.string.not_open, Toast.LENGTH_LONG);
			break;
		}
		case R.id.ibtnsend: {
			// Network is checked before idle time, so with no network the idle check and
			// connection close are skipped.
			if (!NetWorkUtil.isAvailableNetWork(this)) {
				Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
				break;
			}
			// mChatOverTime, 15 minutes, since the last send, or since initViews. Past that the
			// connection is closed and nothing is sent. activeTime is not reset here, so later
			// taps land in this branch again.
			if (System.currentTimeMillis() - activeTime > mChatOverTime) {
				XmppTool.closeConnection();
				Toast.makeText(this, R.string.no_activity, Toast.LENGTH_SHORT).show();
				break;
			}
			if (mIsOpen) {
				// Blank input is ignored without a message; content.length() < 250 allows at most
				// 249 characters, so 250 characters show the plese250 toast.
				if (StringUtils.isNotBlank(etContent.getText())) {
					String content = etContent.getText().toString();
					if (content.length() < 250) {
						// The clock is refreshed before sending, so a send that throws still
						// counts as activity.
						activeTime = System.currentTimeMillis();
						Message message = new Message();
						message.setMsg(content);
						message.setDate(new TimerUtil().getStrTime());
						message.setFrom("OUT");
						message.setUserid(xmppUtil.getUser());
						try {
							// The entry is added to the list only after sendMessage returns, so
							// after a failure the text stays in the box.
							newchat.sendMessage(content);
							etContent.setText("");
							listMsg.add(message);
							listAdapter.notifyDataSetChanged();
						} catch (XMPPException e) {
							e.printStackTrace();
						} catch (IllegalStateException exception) {
							// The text is kept, and a progress dialog covers the reconnect.
							reconnect();
						}
					} else {
						Toast.makeText(this, R.string.plese250, Toast.LENGTH_SHORT).show();
					}
				}
				break;
			} else {
				Toast.makeText(this, R.string.plese_not_end, Toast.LENGTH_SHORT).show();
				break;
			}
		}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoa_customer_activity);
		// initViews runs first so listMsg and the views exist before anything can append to them;
		// xmppUtil must also be set before the thread starts, because run() reads it.
		initViews();
		this.xmppUtil = new XmppUtil(this);
		// This stays up until ChatHandler handles its next message.
		ProgDialogFactoryUtils.createProgDialog(this, "", getResources().getString(R.string.please_wait));
		new ChatInitThread(this).start();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		receiver = new ConnectivityReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, filter);
	}

	private void initViews() {
		setTitle("小A客服");
		setLeftButton(new LeftButtonListener(this));

		// This starts the idle clock that the send button compares against mChatOverTime.
		activeTime = System.currentTimeMillis();
		iBtnFace = (ImageButton) findViewById(R.id.ibtnface);
		iBtnSend = (ImageButton) findViewById(R.id.ibtnsend);
		iBtnVoice = (ImageButton) findViewById(R.id.ibtnvoice);
		lvContent = (ListView) findViewById(R.id.lv_content);
		gvFaces = (GridView) findViewById(R.id.gv_faces);
		tvCustomerName = (TextView) findViewById(R.id.tvcustomername);
		tvCustomerNum = (TextView) findViewById(R.id.tvcustomernum);
		tvMobileNum = (TextView) findViewById(R.id.tvmobilenum);
		tvStartTime = (TextView) findViewById(R.id.tvstarttime);
		etContent = (EditText) findViewById(R.id.et_content);
		listMsg = new ArrayList();
		listAdapter = new ListContentAdapter(this, listMsg);
		lvContent.setAdapter(listAdapter);
		lvContent.setCacheColorHint(Color.TRANSPARENT);
		// The face grid is fed from ICONS; FaceItemClickListener handles taps on it.
		gvAdapter = new GridViewAdapter(this, XiaoAExpressionItemsContant.ICONS);
		gvFaces.setAdapter(gvAdapter);

		iBtnFace.setOnClickListener(this);
		iBtnSend.setOnClickListener(this);
		iBtnVoice.setOnClickListener(this);
		sharedPreUtil = new SharedPreferencesUtil(this);
		// The stored mobile number from "settings", or "" if none was saved.
		tvMobileNum.setText(sharedPreUtil.getStringDataFromSharedPreferences("settings", "mobile", ""));
		tvStartTime.setText(new TimerUtil().getStrTime());
		// The sound played by playSound for each received entry.
		mPlayer = MediaPlayer.create(this, R.raw.bk3);
		etContent.setOnClickListener(new FaceToggleListener(this));
		gvFaces.setOnItemClickListener(new FaceItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Id 2 is the id matched in onOptionsItemSelected; onPrepareOptionsMenu retitles the first
		// item to match isOpenSound.
		menu.add(Menu.NONE, 2, 1, "关闭声音").setIcon(R.drawable.menu_set_sound);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (isOpenSound) {
			menu.getItem(0).setTitle("关闭声音");
		} else {
			menu.getItem(0).setTitle("开启声音");
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2: {
			// The title change shows the next time the menu is prepared.
			isOpenSound = !isOpenSound;
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		if (mPlayer != null)
			mPlayer.release();
		XmppTool.closeConnection();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the face grid and only otherwise opens the exit dialog. super does not
		// receive it, so the activity stays open; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (gvFaces.getVisibility() == View.VISIBLE) {
				gvFaces.setVisibility(View.GONE);
			} else {
				showExitDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Interprets a command line from the chat server and returns the text to show, or "" for none.
	final String parseCommand(String command) {
		String result = "";
		// The line is split on single spaces, so parts[0] is the command word and a line without
		// spaces gives one part.
		String[] parts = command.split(" ");
		// "/sessiontoken ID" stores ID as mMemberId; with no ID it returns "".
		if (parts[0].equals("/sessiontoken")) {
			if (parts.length > 1) {
				this.mIsName = 1;
				this.mMemberId = parts[1];
				result = (String) getText(R.string.get_sessiontoken);
			}
		} else if (parts[0].equals("/membername")) {
			// "/membername ID NAME": for example, "/membername 7 1001(Agent)" gives mMemberNum
			// "1001" and mMemberName "Agent". Without a "(" before a ")", the whole third part
			// stays as the name and mMemberNum is left unchanged.
			if (parts.length > 2) {
				this.mMemberId = parts[1];
				this.mMemberName = parts[2];
				this.mIsName = 2;
				int openIndex = this.mMemberName.indexOf("(");
				int closeIndex = this.mMemberName.indexOf(")");
				if (openIndex >= 0 && closeIndex > openIndex) {
					this.mMemberNum = this.mMemberName.substring(0, openIndex);
					this.mMemberName = this.mMemberName.substring(openIndex + 1, closeIndex);
				}
			}
		} else if (parts[0].equals("/serve_busy")) {
			this.mIsName = 0;
		} else if (parts[0].equals("/clew")) {
			// "/clew X N": an N of 0, 1 or 2, or a missing N, returns "". 3 ends the session, 4
			// returns the interrupt text, and 5 or any other value returns "".
			if (parts.length > 2 && (!parts[2].equals("0")) && (!parts[2].equals("1")) && (!parts[2].equals("2"))) {
				if (parts[2].equals("3")) {
					this.mIsOpen = false;
					result = (String) getText(R.string.serve_end);
				} else if (parts[2].equals("4")) {
					this.mIsName = 1;
					result = (String) getText(R.string.interrupt);
				} else if (parts[2].equals("5")) {
					;
				}
			}
		} else if (parts[0].equals("/istyping")) {
			;
		} else if (parts[0].equals("/nickname")) {
			if (parts.length > 2) {
				result = parts[2];
			}
		} else if ((parts[0].equals("/thread")) || (parts[0].equals("/endsession"))
				|| (parts[0].equals("/consumer")) || (parts[0].equals("/c_failed"))
				|| (parts[0].equals("/nor_session"))) {
			;
		} else if (parts[0].equals("/offline_msg")) {
			if (parts.length > 3) {
				// "/offline_msg" returns only the fourth space-separated word.
				result = parts[3];
			}
		} else if (parts[0].equals(this.mMemberId)) {
			result = command.substring(this.mMemberId.length());
			this.mIsName = 1;
		}
		return result;
	}

	final void appendMessages(String msg) {
		// An empty string adds nothing.
		if ((!msg.equals("")) || (msg == null)) {
			// One string can hold several entries joined by "#@#". For example, "a#@#b" adds "a"
			// and "b" with the same group user id, each with its own time stamp and sound.
			String[] parts = msg.split("#@#");
			int i = parts.length;
			if (i > 0) {
				for (int j = 0; j < i; j++) {
					Message message = new Message();
					message.setUserid(xmppUtil.getmGroup());
					message.setMsg(parts[j]);
					message.setDate(new TimerUtil().getStrTime());
					message.setFrom("IN");
					listMsg.add(message);
					listAdapter.notifyDataSetChanged();
					playSound();
				}
			} else {
				Message message = new Message();
				message.setUserid(xmppUtil.getmGroup());
				message.setMsg(msg);
				message.setDate(new TimerUtil().getStrTime());
				message.setFrom("IN");
				listMsg.add(message);
				listAdapter.notifyDataSetChanged();
				playSound();
			}
		}
	}

	/**
	 * Called when sendMessage throws IllegalStateException; the progress dialog stays up until
	 * ChatHandler handles a message.
	 */
	final void reconnect() {
		ProgDialogFactoryUtils.createProgDialog(this, "", getResources().getString(R.string.please_wait));
		new ReconnectThread(this).start();
	}

	private void playSound() {
		if (isOpenSound)
			mPlayer.start();
	}

	final void showExitDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		Window window = dialog.getWindow();

		// show() comes before the window setup because AlertDialog installs its own content when
		// first shown; setting the content afterwards replaces it with exit_dialog.
		dialog.show();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		LayoutInflater factory = LayoutInflater.from(this);
		View view = factory.inflate(R.layout.exit_dialog, null);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setContentView(view);
		Button exit = (Button) view.findViewById(R.id.sure_button);
		Button cancle = (Button) view.findViewById(R.id.cancle_button);

		// Confirm goes to ExitConfirmListener; cancel only dismisses this dialog.
		exit.setOnClickListener(new ExitConfirmListener(this));
		cancle.setOnClickListener(new DismissDialogListener(this, dialog));
	}

	/**
	 * Every "X" in wait_no_num is replaced by mChatWaitNum; while no number is known, wait_no_text
	 * is shown instead. The dialog cannot be cancelled by the user; ChatHandler dismisses it when it
	 * handles any message.
	 */
	public void dialogchatwait() {
		String waitNoText = (String) getText(R.string.wait_no_text);
		String waitText = (String) getText(R.string.wait_text);
		String waitNoNum = (String) getText(R.string.wait_no_num);
		String waitNum = (String) getText(R.string.wait_num);
		String waitNoNumEnd = (String) getText(R.string.wait_no_num_end);
		String str = "<font color='#ffffff'>" + waitText + "</font><br/><font color='#ffffff'>" + waitNum
				+ "</font><font color= '#ff6600'>" + waitNoNum.replaceAll("X", String.valueOf(mChatWaitNum));
		str = str + "</font><font color= '#ffffff'>" + waitNoNumEnd + "" + "</font>";
		// The numbered string is built first and then discarded here when no number is known.
		if (mChatWaitNum == null)
			str = "<font color='#ffffff'>" + waitText + "</font><br/><font color='#ffffff'>" + waitNoText + "</font>";
		TextView textView = new TextView(this);
		textView.setText(Html.fromHtml(str));
		textView.setPadding(10, 10, 10, 10);
		this.alertDialog = new AlertDialog.Builder(this).setView(textView).create();
		this.alertDialog.setCanceledOnTouchOutside(false);
		this.alertDialog.setCancelable(false);
		this.alertDialog.show();
	}

}
