package com.torritix.SuperSoftBus2.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Stands in for the XiaoA checkuser server (GET /web-a/interface/checkuser.php?...&user=<mobile>):
 * registers a new account on the XMPP server for each call and answers with its login, the server
 * and the agent's group as XML. 400 without a user; 503 when the XMPP server refuses.
 */
class CheckUserHandler implements HttpHandler {

	private final SecureRandom random = new SecureRandom();

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String mobile = "";
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("user="))
				mobile = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8).replaceAll("[^0-9A-Za-z]", "");
		}
		int status = 200;
		String xml = "";
		if (mobile.isEmpty()) {
			status = 400;
		} else {
			String user = "m" + mobile + "_" + Integer.toString(random.nextInt(1 << 30), 36);
			String psw = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
			try {
				XiaoAServers.register(user, psw).disconnect();
				xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><login><user>" + user + "</user><psw>" + psw
						+ "</psw><server-domain>" + XiaoAServers.DOMAIN + "</server-domain><server-port>"
						+ XiaoAServers.XMPP_PORT + "</server-port><group>" + XiaoAServers.GROUP + "</group></login>";
			} catch (Exception e) {
				e.printStackTrace();
				status = 503;
			}
		}
		byte[] body = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
