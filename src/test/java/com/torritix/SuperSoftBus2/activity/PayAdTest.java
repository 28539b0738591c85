/*
 * Pays a bill through its ad, with PayFlow supplying the backend, the card and the card controller
 * that make the bill unpaid. From the pay screen the ad button leads to the ad info screen, where
 * praise counts once, then to the ticket screen, whose claim needs the video watched to its end. A
 * paid claim sets the bill's status to 3 and payway to A and writes the server's response to the
 * card. The second test shows that a missing ad, or one lacking a field, leaves nothing to open.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.PayFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import backend.PayCalls;
import backend.PointsCalls;

/** Paying a bill by watching its ad. */
@RunWith(RobolectricTestRunner.class)
public class PayAdTest {
	/**
	 * Made in each test and closed after it, so the controller's task and status poll stop before
	 * the next test.
	 */
	PayFlow flow;

	@After
	public void tearDown() throws Exception {
		flow.close();
	}

	@Test
	public void theBillsAdWatchedToTheEndPaysTheBill() throws Exception {
		flow = new PayFlow();
		// unpaidBill(1) offers ad 1 with the bill.
		PayActivity pay = open(PayActivity.class, flow.unpaidBill(1));
		click(pay, R.id.iv_bus_ad);
		BillAdInfoActivity info = next(pay, BillAdInfoActivity.class);
		PointsCalls.Ad ad = PointsCalls.ad("1");
		// The points button shows present_value followed by 积分; before any praise, visitNum_tx
		// shows praise_cnt.
		until(() -> (ad.present_value + "积分").equals(text(info, R.id.adPresent_bt)));
		assertEquals("" + ad.praise_cnt, text(info, R.id.visitNum_tx));
		// praise once
		click(info, R.id.ad_Keep);
		// The first praise raises the count to 1; the second only toasts, leaving praise_cnt at 1.
		until(() -> "1".equals(text(info, R.id.visitNum_tx)));
		click(info, R.id.ad_Keep);
		untilToast("您已对此广告点赞");
		assertEquals(1, ad.praise_cnt);

		click(info, R.id.ad_iv);
		BillAdGetTicketActivity ticket = next(info, BillAdGetTicketActivity.class);
		ShadowVideoView video = shadowOf(ticket.mVideoView);
		// The video path is set once the ad's details arrive.
		until(() -> video.getVideoPath() != null);
		// no reply: one resend, then 网络错误
		AtomicInteger calls = new AtomicInteger();
		// Requests to 4007 are counted: the first two get -2, later ones the real ticket handler,
		// so the next claim reaches it and is refused for the unwatched ad.
		flow.server.on("wapp.apply/4007", p -> calls.incrementAndGet() <= 2 ? "-2" : PayCalls.adTicket(flow.server, p));
		click(ticket, R.id.progressBar_lookAd);
		untilToast("网络错误");
		assertEquals(2, calls.get());
		// not watched yet: no ticket
		click(ticket, R.id.progressBar_lookAd);
		untilToast("请先看完广告");
		click(ticket, R.id.ad_iv);
		until(() -> video.getCurrentVideoState() == ShadowVideoView.START);
		video.setDuration(3000);
		// A 3000 ms duration and a seek to 3000 put playback at its end, which sets mIsLookEndAd.
		ticket.mVideoView.seekTo(3000);
		until(() -> ticket.mIsLookEndAd);
		click(ticket, R.id.progressBar_lookAd);
		until(() -> dialogText().equals(ad.adname + "赠送了一张车票您本次乘车，您无需再支付费用"));
		// Status 3 and payway A mark the bill paid by ad; the card then gets the bill's userresp.
		assertEquals("3", flow.bill().status);
		assertEquals("A", flow.bill().payway);
		until(() -> flow.bill().userresp.equals(flow.cardResponse()));
	}

	@Test
	public void anAdThatDoesNotComeWholeOffersNothingToTap() throws Exception {
		flow = new PayFlow();
		// no such ad
		BillAdInfoActivity info = open(BillAdInfoActivity.class, new Intent().putExtra("adid", 99).putExtra("billid", PayFlow.BILLID));
		// Ad 99 is not in the seed, so after the toast neither tap starts a screen.
		untilToast("无可用广告");
		click(info, R.id.ad_Keep);
		click(info, R.id.ad_iv);
		assertNull(shadowOf(info).getNextStartedActivity());
		// a reply that lacks a field: the dialog closes and its half is not kept
		PointsCalls.ad("1").addesc = null;
		// With ad 1 lacking addesc, the poster tap on the reopened screen still starts nothing.
		BillAdInfoActivity half = open(BillAdInfoActivity.class, new Intent().putExtra("adid", 1).putExtra("billid", PayFlow.BILLID));
		until(() -> ProgDialogFactoryUtils.dialog == null);
		click(half, R.id.ad_iv);
		assertNull(shadowOf(half).getNextStartedActivity());
	}
}
