/*
 * Stand-in for the backend's favourite bus lines (part of the ApiBus.php service): wapp.apply 4005 collects a line
 * for the card that sends it, wapp.query_line_fav pages through that card's lines in the order they were collected.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchCalls {
	/** Per card number: line code to line name, in the order collected. */
	private final Map<String, LinkedHashMap<String, String>> favourites = new LinkedHashMap<String, LinkedHashMap<String, String>>();

	private SearchCalls() {
	}

	static void register(BackendServer s) {
		final SearchCalls calls = new SearchCalls();
		s.onReset(new Runnable() {
			@Override
			public void run() {
				synchronized (calls) {
					calls.favourites.clear();
				}
			}
		});
		s.on("wapp.apply/4005", new BackendServer.Call() {
			@Override
			public String answer(JSONObject prm) throws Exception {
				String code = prm.optString("linecode");
				if (code.isEmpty()) {
					return BackendServer.result(new JSONObject(), "E01", "缺少线路").toString();
				}
				synchronized (calls) {
					LinkedHashMap<String, String> lines = calls.lines(prm.optString("cardno"));
					if (!lines.containsKey(code)) {
						lines.put(code, prm.optString("linename"));
					}
				}
				return BackendServer.ok(new JSONObject().put("value", "")).toString();
			}
		});
		s.on("wapp.query_line_fav", new BackendServer.Call() {
			@Override
			public String answer(JSONObject prm) throws Exception {
				List<Map.Entry<String, String>> lines;
				synchronized (calls) {
					lines = new ArrayList<Map.Entry<String, String>>(calls.lines(prm.optString("cardno")).entrySet());
				}
				if (lines.isEmpty()) {
					return BackendServer.result(new JSONObject(), "MMM", "暂无收藏记录").toString();
				}
				// optInt reads numbers and numeric strings alike.
				int start = Math.max(0, prm.optInt("strartline", 0));
				int end = Math.min(lines.size(), start + Math.max(0, prm.optInt("countline", 10)));
				JSONArray rows = new JSONArray();
				for (int i = start; i < end; i++) {
					rows.put(new JSONObject().put("record", new JSONObject()
							.put("linecode", lines.get(i).getKey()).put("linename", lines.get(i).getValue())));
				}
				JSONObject record = new JSONObject().put("countline", String.valueOf(lines.size())).put("qryresult", rows);
				return BackendServer.ok(new JSONObject().put("qryrecord", record)).toString();
			}
		});
	}

	private LinkedHashMap<String, String> lines(String cardno) {
		LinkedHashMap<String, String> lines = favourites.get(cardno);
		if (lines == null) {
			lines = new LinkedHashMap<String, String>();
			favourites.put(cardno, lines);
		}
		return lines;
	}
}
