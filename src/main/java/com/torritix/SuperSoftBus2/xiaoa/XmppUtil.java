/*
 * Reads the chat login values from the "settings" preferences once, in the constructor, and uses
 * them with XmppTool. createXmppHandle opens a chat to group@domain and sends the start commands,
 * after which getNewchat returns that chat. keepOnlineAgain closes the connection and logs in
 * again when the network is available, and otherwise shows a toast.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.NetWorkUtil;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPException;

public class XmppUtil implements XiaoAConstant {

	private String mobile;
	private String group;
	private String mDomain;
	private String mPort;
	private String allDomain;
	private String user;
	private String pwd;
	private Chat newchat;

	public XmppUtil(Context context) {
		SharedPreferencesUtil mprefUtil = new SharedPreferencesUtil(context);
		mDomain = mprefUtil.getStringDataFromSharedPreferences("settings", "login_domain", null);
		mPort = mprefUtil.getStringDataFromSharedPreferences("settings", "login_port", null);
		user = mprefUtil.getStringDataFromSharedPreferences("settings", "login_user", null);
		pwd = mprefUtil.getStringDataFromSharedPreferences("settings", "login_psw", null);
		group = mprefUtil.getStringDataFromSharedPreferences("settings", "login_group", null);
		this.mobile = mprefUtil.getStringDataFromSharedPreferences("settings", "mobile", null);
		// This is the chat partner address, for example group "g" and domain "d" give "g@d".
		this.allDomain = group + "@" + mDomain;
		Log.i("Result", "allDomain:" + allDomain);
	}

	public ChatManager createXmppHandle() {
		ChatManager manager = XmppTool.getConnection(mDomain, mPort).getChatManager();
		// A null listener is passed; ChatInitThread adds its own chat listener to the manager
		// afterwards.
		this.newchat = manager.createChat(allDomain, null);
		try {
			// "/start" is followed by the mobile number, then "/consumer chinese mobile". A send
			// failure is only printed, and the manager is returned anyway.
			newchat.sendMessage("/start " + mobile);
			newchat.sendMessage("/consumer chinese mobile");
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return manager;
	}

	public void keepOnlineAgain(Context contex) {
		System.gc();
		if (NetWorkUtil.isAvailableNetWork(contex)) {
			try {
				// The old connection is closed before getConnection is called, so the login runs
				// on the connection that call returns.
				XmppTool.closeConnection();
				XmppTool.getConnection(mDomain, mPort).login(user, pwd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(contex, R.string.no_network, Toast.LENGTH_SHORT).show();
		}
	}

	public String getAllDomain() {
		return allDomain;
	}

	public Chat getNewchat() {
		return newchat;
	}

	public String getUser() {
		return user;
	}

	public String getmGroup() {
		return group;
	}
}
