package com.torritix.SuperSoftBus2.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;

/**
 * Stands in for the XiaoA customer-service side: starts Debian's prosody with stubs/xmpp/prosody.cfg.lua
 * when nothing listens on its port, the checkuser replacement (CheckUserHandler) and the agent
 * (AgentBot). The app reaches the checkuser through -Dxiaoa.checkuser=http://127.0.0.1:7090.
 */
public final class XiaoAServers {

	public static final String DOMAIN = "localhost";
	public static final int XMPP_PORT = 7222;
	public static final int CHECKUSER_PORT = 7090;
	public static final String GROUP = "xiaoa";
	static final String GROUP_PSW = "xiaoa-agent";

	private XiaoAServers() {
	}

	/** Once per JVM (a system property marks it, as Robolectric loads this class once per sandbox). */
	public static synchronized void ensureStarted() throws Exception {
		if (System.getProperty("xiaoa.servers.started") != null)
			return;
		startProsody();
		XMPPConnection agent = register(GROUP, GROUP_PSW);
		agent.login(GROUP, GROUP_PSW, "agent");
		agent.addPacketListener(new AgentBot(agent), new PacketTypeFilter(Message.class));
		HttpServer http = HttpServer.create(new InetSocketAddress(java.net.URI.create(System.getProperty("xiaoa.checkuser")).getHost(), CHECKUSER_PORT), 0);
		http.createContext("/web-a/interface/checkuser.php", new CheckUserHandler());
		http.start();
		System.setProperty("xiaoa.servers.started", "true");
	}

	/** Opens a connection and registers the account in-band; an existing account is kept. */
	static XMPPConnection register(String user, String psw) throws XMPPException {
		ConnectionConfiguration cfg = new ConnectionConfiguration(DOMAIN, XMPP_PORT);
		cfg.setSecurityMode(SecurityMode.disabled);
		XMPPConnection connection = new XMPPConnection(cfg);
		connection.connect();
		try {
			connection.getAccountManager().createAccount(user, psw);
		} catch (XMPPException e) {
			// conflict: made by an earlier run on the same data dir
			if (e.getXMPPError() == null || !"conflict".equals(e.getXMPPError().getCondition()))
				throw e;
		}
		return connection;
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static void startProsody() throws Exception {
		if (listening(XMPP_PORT))
			return;
		File dir = new File("target/xmpp").getAbsoluteFile();
		new File(dir, "data").mkdirs();
		ProcessBuilder pb = new ProcessBuilder("prosody", "--config",
				new File("stubs/xmpp/prosody.cfg.lua").getAbsolutePath(), "-F");
		pb.environment().put("XIAOA_XMPP_DIR", dir.getPath());
		pb.redirectErrorStream(true).redirectOutput(new File(dir, "prosody.log"));
		Process prosody = pb.start();
		Runtime.getRuntime().addShutdownHook(new Thread(prosody::destroy));
		for (int i = 0; i < 100 && !listening(XMPP_PORT); i++) {
			if (!prosody.isAlive())
				break;
			Thread.sleep(100);
		}
		if (!listening(XMPP_PORT))
			throw new IllegalStateException("prosody did not start, see " + dir + "/prosody.log");
	}
}
