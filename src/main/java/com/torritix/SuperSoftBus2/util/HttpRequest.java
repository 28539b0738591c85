/*
 * Sends URL-encoded form posts, plain GETs and multipart image uploads, each in a single attempt
 * with no shared state, and returns the response text or null when an exception occurs. The form
 * post uses Apache DefaultHttpClient with 15 s timeouts. The GET and the upload use java.net
 * classes with their default timeouts.
 */
package com.torritix.SuperSoftBus2.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpRequest {

	/**
	 * Both timeouts are 15000 ms and are used only by httpRequestService.
	 */
	private static final int HTTP_TIME_OUT = 15000; // http链接超时

	private static final int SO_TIMEOUT = 15000; // Socket链接超时

	/** 进行http post提交至服务器
	 * @param parameter post参数
	 * @param url  请求路径
	 * @return 服务器返回的数据，失败时为null
	 */
	public static String httpRequestService(Map<String, String> parameter,
			String url) {
		// 创建HttpPost对象
		HttpPost httpPost = new HttpPost(url);

		// 创建参数队列
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		
		// Each map entry becomes one form field; a null or empty map posts an empty form.
		if (parameter != null && parameter.size() > 0) {
			for (String key : parameter.keySet()) {
				String value = parameter.get(key);
				formparams.add(new BasicNameValuePair(key, value));
			}
		}
		
		// Logs every field name and value before sending.
		Log.i("Corvin", "请求参数 = " + formparams.toString());
		
		HttpResponse httpResponse = null;
		String Http_result = null;
		InputStream in = null;
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(formparams, "UTF-8"));
			HttpParams httpParams = new BasicHttpParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParams, HTTP_TIME_OUT);
			HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
			DefaultHttpClient hc = new DefaultHttpClient(httpParams);
			// The status code is not read, so whatever body the server returns is passed back,
			// whatever its status.
			httpResponse = hc.execute(httpPost);
			HttpEntity entity = httpResponse.getEntity();
			in = entity.getContent();
			// Decodes with the platform default charset through an 8-char buffer.
			BufferedReader bf = new BufferedReader(new InputStreamReader(in),8);
			StringBuffer result = new StringBuffer();
			String data = null;
			// Each line gets "\n" appended, and the trim below removes the last one along with any
			// leading or trailing whitespace.
			while ((data = bf.readLine()) != null) {
				result.append(data + "\n");
			}
			Http_result = result.toString().trim();
			Log.i("Corvin", "Http_result = " + Http_result);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from encoding, connecting or reading yields null.
			Http_result = null;
		} finally {
			// The content stream is closed on both success and failure.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return Http_result;
	}
	
	/**
	 * Any exception, including a malformed URL, is swallowed and leaves the result null. On
	 * success, lines are joined with "\n" and the final newline is kept.
	 */
	public static String doHttpGet(String Url) {
		InputStream in = null;
		String http_Result = null;
		try {
			URL url = new URL(Url);
			in = url.openStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					in));
			String line = null;
			StringBuilder sb = new StringBuilder(1000);
			line = br.readLine();
			while (line != null) {
				sb.append(line).append("\n");
				line = br.readLine();
			}
			br.close();
			in.close();
			http_Result = sb.toString();
		} catch (Exception e) {
		}
		return http_Result;
	}
	
	
	/**
	 * 请求服务器
	 * @param textParams 参数
	 * @param url 请求的路径
	 * @param selectPath 图片路径
	 * @return 服务器返回的数据，失败时为null
	 */
	public static String postRequestService(Map<String, String> textParams, String url, String selectPath){
		try {
			URL serviceUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)serviceUrl.openConnection();

			/** 设置数据输入输出流 */
			conn.setDoInput(true);
			conn.setDoOutput(true);

			/** 设置不使用缓存 */
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

			String BOUNDARY = "######";
			conn.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + BOUNDARY);

			/** 设置DataOutputStream */
			DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

			// textParams must not be null: a null map throws here, and the catch turns that into a
			// null result.
			Iterator<String> keyIter = textParams.keySet().iterator();
			StringBuffer sb = new StringBuffer();
			while (keyIter.hasNext()) {
				String key = keyIter.next();
				String val = textParams.get(key);
				sb.append("--" + BOUNDARY).append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
				// Each text part declares UTF-8 and 8bit transfer encoding and follows the same
				// boundary, header, blank line, value, CRLF layout.
				sb.append("Content-Type: text/plain; charset=" + "UTF-8").append("\r\n");
				sb.append("Content-Transfer-Encoding: 8bit").append("\r\n");
				sb.append("\r\n");
				sb.append(val);
				sb.append("\r\n");
			}
			// Text parts are encoded with the platform default charset; the image's file name below
			// is written as UTF-8.
			ds.write(sb.toString().getBytes());
			/** 获取照片数据 */
			if (selectPath != null) {
				ds.writeBytes("--" + BOUNDARY + "\r\n");
				// The image part uses the field name "img" and reports only the last path segment
				// of selectPath as its file name.
				ds.write(("Content-Disposition: form-data; name=\"" + "img" + "\";type=\"jpg\""+ ";filename=\"" + new File(selectPath).getName() + "\"\r\n").getBytes("UTF-8"));
				ds.writeBytes("\r\n");
				FileInputStream fStream = new FileInputStream(selectPath);
				int bufferSize = 1024;
				byte[] buffer = new byte[bufferSize];
				int length = -1;
				while ((length = fStream.read(buffer)) != -1) {
					ds.write(buffer, 0, length);
				}
				fStream.close();
				ds.writeBytes("\r\n");
			}
			// The closing boundary is written even when no image is attached.
			ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");
			ds.flush();
			// Decoded as UTF-8 one char at a time; the result is trimmed before it is returned.
			InputStreamReader is = new InputStreamReader(conn.getInputStream(), "UTF-8");
			int ch;
			StringBuffer rspStrBuf = new StringBuffer();
			while ((ch = is.read()) != -1) {
				rspStrBuf.append((char) ch);
			}
			is.close();
			ds.close();
			String result = rspStrBuf.toString().trim();
			Log.i("Corvin", result);
			return result;
		} catch (Exception e) {
			// Any failure, from a bad URL to an unreadable file or a failed response, returns
			// null.
			Log.e("Corvin", "error = " + e.getMessage());
			return null;
		}
	}
}
