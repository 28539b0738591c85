/*
 * Stand-in for the app's backend, the ApiBus.php service at https://app.buspay.example:7084. It serves the same
 * path over HTTPS on port 7084 of the loopback address that the runs map the name to with jdk.net.hosts.file
 * (127.0.0.1, the pom's loopback property), with a key pair the build makes with keytool, whose store the
 * backend.keystore property names and the runs trust. It reads the form fields cmd and prm (a JSON object) and
 * answers from the state it keeps; wapp.apply is told apart by prm's ywcode. Files (pages, pictures, video, the
 * APK) are served under /files/.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class BackendServer {
	public static final String HOST = "app.buspay.example";
	public static final int PORT = 7084;
	public static final String BASE = "https://" + HOST + ":" + PORT;

	/** One backend call: the prm object in, the reply body out. */
	public interface Call {
		String answer(JSONObject prm) throws Exception;
	}

	private static BackendServer running;

	public final BackendState state = new BackendState();
	private final Map<String, Call> calls = new ConcurrentHashMap<String, Call>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final Map<String, String> types = new ConcurrentHashMap<String, String>();
	private final java.util.List<Runnable> resets = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

	/** Starts the server once per class loader and gives it back with its state reset. */
	public static synchronized BackendServer start() throws Exception {
		if (running == null) {
			BackendServer server = new BackendServer();
			server.listen();
			running = server;
		}
		running.state.reset();
		for (Runnable reset : running.resets) {
			reset.run();
		}
		return running;
	}

	private BackendServer() {
		on("wapp.query_app_info", new Call() {
			@Override
			public String answer(JSONObject prm) throws Exception {
				return ok(state.appInfo()).toString();
			}
		});
		PayCalls.register(this);
		LoginCalls.register(this);
		SearchCalls.register(this);
		PointsCalls.register(this);
		CardCalls.register(this);
	}

	/** Registers a call under its cmd, or under "wapp.apply/<ywcode>" for the apply calls. */
	public void on(String cmd, Call call) {
		calls.put(cmd, call);
	}

	/** Runs with each start(), after the shared state is reset: a group of calls puts back its own seed. */
	public void onReset(Runnable reset) {
		resets.add(reset);
	}

	/** Serves bytes at BASE + "/files/" + name. */
	public String putFile(String name, String type, byte[] body) {
		files.put(name, body);
		types.put(name, type);
		return BASE + "/files/" + name;
	}

	/** A reply with result_code 000 around the given fields. */
	public static JSONObject ok(JSONObject body) throws Exception {
		return result(body, "000", "成功");
	}

	public static JSONObject result(JSONObject body, String code, String memo) throws Exception {
		JSONObject result = new JSONObject();
		result.put("result_code", code);
		result.put("result_memo", memo);
		return body.put("result", result);
	}

	private void listen() throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		char[] pass = "changeit".toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
			store.load(in, pass);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		HttpsServer server;
		try {
			server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName(HOST), PORT), 50);
		} catch (BindException e) {
			throw new IllegalStateException("port " + PORT + " is taken by another backend", e);
		}
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/ApiBus.php", this::api);
		server.createContext("/files/", this::file);
		server.start();
	}

	private void api(HttpExchange exchange) throws java.io.IOException {
		String body;
		try {
			Map<String, String> form = form(read(exchange.getRequestBody()));
			String cmd = form.get("cmd");
			JSONObject prm = new JSONObject(form.containsKey("prm") ? form.get("prm") : "{}");
			Call call = calls.get("wapp.apply".equals(cmd) ? cmd + "/" + prm.optString("ywcode") : cmd);
			body = call == null ? result(new JSONObject(), "EEE", "unknown call " + cmd).toString() : call.answer(prm);
		} catch (Exception e) {
			body = "EEE,SYSTEM ERROR!!!";
		}
		send(exchange, 200, "text/plain; charset=UTF-8", body.getBytes("UTF-8"));
	}

	private void file(HttpExchange exchange) throws java.io.IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		byte[] body = files.get(name);
		if (body == null) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, types.get(name), body);
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws java.io.IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static Map<String, String> form(String body) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
