/*
 * Sends one blocking form POST and reads the whole reply as UTF-8 text. It waits until the reply
 * is read or a 15 second timeout hits, so it cannot run on the main thread.
 */
package com.torritix.SuperSoftBus2.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 后台接口请求：以表单 POST 参数（cmd、prm），返回去掉首尾空白的应答。
 * 没有应答时（超时、拒绝连接、读写错误）返回 "-2"，从不返回 null。
 */
public class HttpsHelper {

	private static final int TIMEOUT = 15000;

	public static String getHttpsContent(Map<String, ?> params, String url) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Example: {cmd=a b, prm=x} becomes cmd=a+b&prm=x, because URLEncoder turns spaces
			// into plus signs. The pair order follows the map's iteration order.
			for (Map.Entry<String, ?> e : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
			byte[] data = body.toString().getBytes("UTF-8");
			// https 地址得到 HttpsURLConnection，使用系统默认的信任证书
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			// Setting the exact byte length makes the body stream with a Content-Length header
			// instead of being buffered.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			int code = conn.getResponseCode();
			// Codes of 400 and above read the error stream, so a server error body comes back like
			// any other reply rather than as "-2".
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null) {
				return "-2";
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8").trim();
		} catch (Exception e) {
			Log.e("HttpsHelper", url + " " + e);
			return "-2";
		} finally {
			// Runs on every path, the early return included.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
