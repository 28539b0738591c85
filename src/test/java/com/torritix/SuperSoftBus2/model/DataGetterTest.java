/*
 * Checks the app's network layer against BackendServer. The tests cover DataGetter.queryAppInfo
 * over HTTPS, HttpsHelper's answer when nothing replies, and JSONHelper's mapping of a bill-record
 * reply into TakeBusRecordData. The first test passes the callback's reply from the worker thread
 * to the test thread through a one-slot blocking queue.
 */
package com.torritix.SuperSoftBus2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.util.HttpsHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataGetterTest {

	@Test
	public void queryAppInfoReachesTheBackendOverHttps() throws Exception {
		// start() returns the server whose state the reply is built from, so setting appVersion
		// first lets the test expect 2.3 back.
		BackendServer.start().state.appVersion = "2.3";
		final BlockingQueue<String> replies = new ArrayBlockingQueue<String>(1);
		new DataGetter(RuntimeEnvironment.getApplication()).queryAppInfo(new NetCallback() {
			@Override
			public void receive(String response) {
				replies.add(response);
			}
		});
		// poll returns null if no reply arrives within 20 seconds, and the test then fails while
		// parsing.
		JSONObject info = new JSONObject(replies.poll(20, TimeUnit.SECONDS));
		assertEquals("000", info.getJSONObject("result").getString("result_code"));
		assertEquals("2.3", info.getString("app_version"));
		// The APK link must point at the same server's base address.
		assertTrue(info.getString("app_apk_url").startsWith(BackendServer.BASE));
	}

	@Test
	public void noReplyReadsMinusTwo() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("cmd", "wapp.query_app_info");
		// No reply is expected from this address, and getHttpsContent then returns -2 rather than
		// throwing.
		assertEquals("-2", HttpsHelper.getHttpsContent(form, "https://127.0.0.1:9/ApiBus.php"));
	}

	@Test
	public void billRecordsParseIntoTypedRows() throws Exception {
		String reply = "{\"qryrecord\":{\"countline\":\"1\",\"qryresult\":[{\"record\":"
				+ "{\"billid\":\"B1\",\"linename\":\"12路\",\"fee\":\"2.00\",\"status\":\"2\"}}]}}";
		// Only the qryrecord object is handed to getObject. countline and qryresult become fields,
		// and each element's record becomes a typed row with string fields such as status 2.
		TakeBusRecordData data = (TakeBusRecordData) JSONHelper.getObject(
				new JSONObject(reply).optJSONObject("qryrecord").toString(), TakeBusRecordData.class);
		TakeBusRecordData.QryResult row = data.qryresult.get(0);
		assertEquals("B1", row.record.billid);
		assertEquals("2", row.record.status);
	}
}
