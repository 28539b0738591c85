package com.torritix.SuperSoftBus2.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.w3c.dom.Document;

public class XiaoAServersTest {

	@Test
	public void agentAnswersTheCheckuserAccountWithItsSessionToken() throws Exception {
		XiaoAServers.ensureStarted();
		XiaoAServers.ensureStarted();
		Document login = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(System.getProperty("xiaoa.checkuser")
				+ "/web-a/interface/checkuser.php?os=android&lang=en&user=12345678");
		String domain = text(login, "server-domain");
		ConnectionConfiguration cfg = new ConnectionConfiguration(domain, Integer.parseInt(text(login, "server-port")));
		cfg.setSecurityMode(SecurityMode.disabled);
		XMPPConnection connection = new XMPPConnection(cfg);
		connection.connect();
		connection.login(text(login, "user"), text(login, "psw"));
		BlockingQueue<String> in = new LinkedBlockingQueue<String>();
		Chat chat = connection.getChatManager().createChat(text(login, "group") + "@" + domain,
				(c, m) -> in.add(m.getBody()));
		chat.sendMessage("/start 12345678");
		chat.sendMessage("/consumer chinese mobile");
		String token = in.poll(5, TimeUnit.SECONDS);
		assertTrue(token, token.startsWith("/sessiontoken "));
		chat.sendMessage("hello");
		assertEquals(token.substring(14) + " hello", in.poll(5, TimeUnit.SECONDS));
		connection.disconnect();
	}

	private static String text(Document document, String name) {
		return document.getElementsByTagName(name).item(0).getTextContent();
	}
}
