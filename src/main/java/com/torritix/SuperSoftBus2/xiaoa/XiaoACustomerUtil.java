/*
 * Stores and uses the chat login values kept in the "settings" preferences. xmlPullParseXML reads
 * the reply stream from Elite.userLogin for a mobile number, maps its user, psw, server-domain,
 * server-port, group and error elements to login_* keys, and saves them with the number.
 * doLoginOpenfire reads those keys back, logs in through XmppTool, sends a subscribe presence to
 * group@domain and adds a presence listener. It therefore relies on values saved earlier.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XiaoACustomerUtil implements XiaoAConstant {

	private SharedPreferencesUtil mprefUtil;

	public XiaoACustomerUtil(Context context) {
		mprefUtil = new SharedPreferencesUtil(context);
	}

	public boolean doLoginOpenfire() {
		boolean result = false;
		String domain, port, user, pwd, group;
		try {
			// Missing keys come back as null and are passed on as they are; any resulting failure
			// is caught below and gives false.
			domain = mprefUtil.getStringDataFromSharedPreferences("settings", "login_domain", null);
			port = mprefUtil.getStringDataFromSharedPreferences("settings", "login_port", null);
			user = mprefUtil.getStringDataFromSharedPreferences("settings", "login_user", null);
			pwd = mprefUtil.getStringDataFromSharedPreferences("settings", "login_psw", null);
			group = mprefUtil.getStringDataFromSharedPreferences("settings", "login_group", null);
			Log.i("login", user + "==" + "***" + "--" + "--" + domain + "-->port:" + port);

			XmppTool.getConnection(domain, port).login(user, pwd);

			Log.i("XMPPClient", "Logged in as " + XmppTool.getConnection(domain, port).getUser());
			// For example, group "g" and domain "d" give "g@d", the same address XmppUtil builds
			// for its chat.
			String host = group + "@" + domain;
			Presence presence = new Presence(Presence.Type.subscribe);
			presence.setTo(host);
			XmppTool.getConnection(domain, port).sendPacket(presence);
			addPresenceListener(domain, port);
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean xmlPullParseXML(String mobile) {
		boolean result = false;
		Map map = new HashMap();
		Elite elite = new Elite();
		InputStream elementInputStream = elite.userLogin(mobile, "tw");
		// A null stream returns false without touching the saved settings.
		if (elementInputStream != null) {
			XmlPullParserFactory pullParserFactory;
			try {
				pullParserFactory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = pullParserFactory.newPullParser();
				parser.setInput(elementInputStream, "UTF-8");
				int eventType;
				try {
					eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						try {
							String nodeName = parser.getName();
							switch (eventType) {
							case XmlPullParser.START_TAG:
								// nextText reads the element's text. Unlisted tags and all
								// non-start events are skipped.
								if ("user".equals(nodeName)) {
									String user = parser.nextText();
									map.put("login_user", user);
								} else if ("psw".equals(nodeName)) {
									String psw = parser.nextText();
									map.put("login_psw", psw);

								} else if ("server-domain".equals(nodeName)) {
									String domain = parser.nextText();
									map.put("login_domain", domain);

								} else if ("server-port".equals(nodeName)) {
									String port = parser.nextText();
									map.put("login_port", port);

								} else if ("group".equals(nodeName)) {
									String group = parser.nextText();
									map.put("login_group", group);
								} else if ("error".equals(nodeName)) {
									String error = parser.nextText();
									map.put("login_error", error);
								}
								break;
							}
							eventType = parser.next();
						} catch (IOException e) {
							Log.i("XmlParser", "IOException:" + e.getMessage());
							// Every parse or read error returns false before saving, so a partly
							// read reply is never stored.
							return result;
						}
					}
				} catch (XmlPullParserException e) {
					Log.i("XmlParser", "XmlPullParserException:" + e.getMessage());
					return result;
				}
			} catch (XmlPullParserException e1) {
				Log.i("XmlParser", "XmlPullParserException:" + e1.getMessage());
				return result;
			}
			map.put("mobile", mobile);
			// As in doLoginOpenfire, the password is replaced by "***" in the log.
			Map logged = new HashMap(map);
			if (logged.containsKey("login_psw"))
				logged.put("login_psw", "***");
			Log.i("response", "checkuser:" + logged.toString());
			// Whatever keys were found are saved, even if only login_error was present; true means
			// the reply was parsed, not that the login is valid.
			mprefUtil.saveStringDatasToSharedPreferences("settings", map);
			result = true;
		}
		return result;
	}

	private void addPresenceListener(String domain, String port) {
		// Only Presence packets reach PresenceListener, which receives the same domain and port
		// used to log in.
		PacketTypeFilter presenceFilter = new PacketTypeFilter(Presence.class);
		PacketListener presenceListener = new PresenceListener(this, domain, port);
		XmppTool.getConnection(domain, port).addPacketListener(presenceListener, presenceFilter);
	}

}
