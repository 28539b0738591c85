package com.torritix.SuperSoftBus2.xiaoa;

import android.util.Log;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * Holds the one XMPP connection that the login and the chat share. The checkuser's server-domain is
 * both the host to dial and the XMPP domain. Neither method throws a checked exception: a failed
 * connect is logged and the unconnected connection returned, so a later login or send throws
 * IllegalStateException ("Not connected to server."), which the callers handle.
 */
public final class XmppTool {

	private static XMPPConnection con;

	private XmppTool() {
	}

	public static synchronized XMPPConnection getConnection(String domain, String port) {
		if (con == null) {
			ConnectionConfiguration config = new ConnectionConfiguration(domain, Integer.parseInt(port));
			// The server offers no TLS.
			config.setSecurityMode(SecurityMode.disabled);
			con = new XMPPConnection(config);
		}
		if (!con.isConnected()) {
			try {
				con.connect();
			} catch (XMPPException e) {
				Log.i("XmppTool", "connect failed: " + e.getMessage());
			}
		}
		return con;
	}

	public static synchronized void closeConnection() {
		if (con != null) {
			con.disconnect();
			con = null;
		}
	}
}
