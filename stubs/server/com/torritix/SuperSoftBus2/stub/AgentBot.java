package com.torritix.SuperSoftBus2.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * Stands in for the XiaoA contact centre (the group account's gateway and its human agents):
 * "/start <mobile>" opens a session answered with "/sessiontoken <token>" after a short pause (the
 * app attaches its listener only after sending /start); other commands are ignored; each text of a
 * user with a session is answered as "<token> <text>".
 */
class AgentBot implements PacketListener {

	private final XMPPConnection connection;
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	// one thread keeps the replies in the order the messages came
	private final ExecutorService replies = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "xiaoa-agent");
		t.setDaemon(true);
		return t;
	});
	private int sessions;

	AgentBot(XMPPConnection connection) {
		this.connection = connection;
	}

	@Override
	public void processPacket(Packet packet) {
		Message message = (Message) packet;
		String body = message.getBody();
		if (body == null || message.getType() == Message.Type.error)
			return;
		String user = message.getFrom();
		if (body.startsWith("/start")) {
			String token = "S" + (++sessions);
			tokens.put(user, token);
			replies.execute(() -> {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
				reply(message, "/sessiontoken " + token);
			});
		} else if (!body.startsWith("/") && tokens.containsKey(user)) {
			String text = tokens.get(user) + " " + body;
			replies.execute(() -> reply(message, text));
		}
	}

	private void reply(Message to, String body) {
		Message message = new Message(to.getFrom(), Message.Type.chat);
		message.setThread(to.getThread());
		message.setBody(body);
		if (connection.isConnected())
			connection.sendPacket(message);
	}
}
