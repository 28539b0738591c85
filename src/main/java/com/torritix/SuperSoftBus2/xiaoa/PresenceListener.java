/*
 * Answers each incoming subscribe presence with a subscribed presence addressed back to its
 * sender, sent over the connection shared through XmppTool; each presence is logged before any
 * reply.
 */
package com.torritix.SuperSoftBus2.xiaoa;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * Accepts every subscription request that reaches the logged-in user; other presences are only
 * logged.
 */
class PresenceListener implements PacketListener {
	final XiaoACustomerUtil customerUtil;
	private final String domain;
	private final String port;

	PresenceListener(XiaoACustomerUtil customerUtil, String domain, String port) {
		this.customerUtil = customerUtil;
		this.domain = domain;
		this.port = port;
	}

	public void processPacket(Packet packet) {
		Presence presence = (Presence) packet;
		Log.i("Presence", presence.getFrom() + " " + presence.getType());
		if (presence.getType() == Presence.Type.subscribe) {
			Presence subscribed = new Presence(Presence.Type.subscribed);
			subscribed.setTo(presence.getFrom());
			// Domain and port matter only when no shared connection exists yet; an existing one is
			// reused and reconnected if needed.
			XmppTool.getConnection(domain, port).sendPacket(subscribed);
		}
	}
}
