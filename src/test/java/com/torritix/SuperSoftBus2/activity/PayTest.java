package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.PayFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.PayCalls;

/** Paying a bill: the pay screen, the Alipay client and web cashier, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	static final String POINTS = "支付车费成功，你获得了2积分";
	PayFlow flow;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
	}

	@After
	public void tearDown() {
		flow.close();
		flow.server.on("wapp.apply/4004", p -> PayCalls.order(flow.server, p));
	}

	@Test
	public void theUnpaidBillOpensThePayScreen() throws Exception {
		Intent intent = flow.unpaidBill(-1);
		assertEquals(MyApplication.getInstance().mBillGetAdInfo, intent.getStringExtra("billInfo"));
		PayActivity pay = open(PayActivity.class, intent);
		assertEquals("2.00元", text(pay, R.id.tx_bus_fee));
		assertEquals("86路", text(pay, R.id.tx_bus_name));
		assertEquals("2024.05.01 08:30", text(pay, R.id.tx_bus_time));
		assertEquals("2分", text(pay, R.id.tx_bus_score));
	}

	@Test
	public void theAlipayClientStandInLeavesTheBillUnpaid() throws Exception {
		AliPayActivity alipay = alipay();
		assertTrue(alipay.mSdkPayUrl.contains(BILLID));
		click(alipay, R.id.alipay_sdk);
		until(() -> ShadowLog.getLogsForTag("Result").stream().anyMatch(l -> l.msg.endsWith("status:用户中途取消")));
		assertFalse(alipay.isFinishing());
		assertEquals("2", flow.bill().status);
		assertNotEquals(flow.bill().userresp, flow.cardResponse());
	}

	@Test
	public void aPaidAnswerWritesTheResponseToTheCardAndShowsThePoints() throws Exception {
		AliPayActivity alipay = alipay();
		// test only: the answer a paid order gets from the Alipay client, as AliPayPayThread posts it
		alipay.mHandler.obtainMessage(1, "resultStatus={9000};memo={};result={" + alipay.mSdkPayUrl + "&success=\"true\"}").sendToTarget();
		until(() -> POINTS.equals(dialogText()));
		assertTrue(alipay.isFinishing());
		assertEquals(flow.bill().userresp, flow.cardResponse());
	}

	@Test
	public void theCashierPageLoadsAndItsBackToAppIsTheSuccessPath() throws Exception {
		AliPayActivity alipay = alipay();
		click(alipay, R.id.alipay_wap);
		AliPayWebViewActivity web = next(alipay, AliPayWebViewActivity.class);
		String url = shadowOf((WebView) web.findViewById(R.id.alipay_webview)).getLastLoadedUrl();
		assertEquals(alipay.mWapPayUrl, url);
		assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains(BILLID));
		web.backToApp(BILLID);
		assertTrue(web.isFinishing());
		until(() -> POINTS.equals(dialogText()));
		assertEquals(flow.bill().userresp, flow.cardResponse());
	}

	@Test
	public void anEmptyBillOnlyTellsSo() throws Exception {
		open(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("billInfo", ""));
		untilToast("本地账单数据为空");
	}

	@Test
	public void alipayNeedsAnUnpaidBill() throws Exception {
		JSONObject bill = new JSONObject(flow.unpaidBill(-1).getStringExtra("billInfo"));
		for (String[] c : new String[][] { { "1", "还未生成账单" }, { "3", "此账单已支付" } }) {
			Intent intent = new Intent(flow.main, PayActivity.class).putExtra("billInfo", bill.put("status", c[0]).toString());
			PayActivity pay = open(PayActivity.class, intent);
			click(pay, R.id.bt_pay_alipay);
			untilToast(c[1]);
			assertFalse(pay.isFinishing());
		}
	}

	@Test
	public void weChatPayIsNotSupportedAndABillWithoutAdHasNone() throws Exception {
		PayActivity pay = open(PayActivity.class, flow.unpaidBill(-1));
		click(pay, R.id.bt_pay_weixin);
		untilToast(pay.getString(R.string.no_support));
		click(pay, R.id.iv_bus_ad);
		untilToast("无可用广告");
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkTheClientIsNotCalled() throws Exception {
		AliPayActivity alipay = alipay();
		ConnectivityManager cm = (ConnectivityManager) alipay.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		click(alipay, R.id.alipay_sdk);
		untilToast("请检查网络");
	}

	@Test
	public void anOrderWithoutReplyOffersToFetchItAgain() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		flow.server.on("wapp.apply/4004", p -> calls.getAndIncrement() == 0 ? "-2" : PayCalls.order(flow.server, p));
		AliPayActivity alipay = next(pay(), AliPayActivity.class);
		until(() -> "网络错误，请点击确定重新获取信息".equals(dialogText()));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		until(() -> !alipay.mSdkPayUrl.equals(""));
		assertEquals(2, calls.get());
	}

	@Test
	public void aRefusedOrderShowsTheServersMemo() throws Exception {
		PayActivity pay = pay();
		flow.bill().status = "3";
		AliPayActivity alipay = next(pay, AliPayActivity.class);
		untilToast("此账单已支付");
		click(alipay, R.id.alipay_sdk);
		assertTrue(ShadowToast.showedToast("正在生成账单，请稍后重试！"));
	}

	/** The pay screen of the unpaid bill, after its Alipay button. */
	PayActivity pay() throws Exception {
		PayActivity pay = open(PayActivity.class, flow.unpaidBill(-1));
		click(pay, R.id.bt_pay_alipay);
		assertTrue(pay.isFinishing());
		assertEquals("2", MyApplication.getInstance().mBusScore);
		return pay;
	}

	/** The Alipay screen with the bill's order fetched. */
	AliPayActivity alipay() throws Exception {
		AliPayActivity alipay = next(pay(), AliPayActivity.class);
		until(() -> !alipay.mSdkPayUrl.equals(""));
		return alipay;
	}
}
