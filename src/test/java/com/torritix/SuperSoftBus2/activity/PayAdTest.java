package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.PayFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.torritix.SuperSoftBus2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import backend.PointsCalls;

/** Paying a bill by watching its ad. */
@RunWith(RobolectricTestRunner.class)
public class PayAdTest {
	PayFlow flow;

	@After
	public void tearDown() {
		flow.close();
	}

	@Test
	public void theBillsAdWatchedToTheEndPaysTheBill() throws Exception {
		flow = new PayFlow();
		PayActivity pay = open(PayActivity.class, flow.unpaidBill(1));
		click(pay, R.id.iv_bus_ad);
		BillAdInfoActivity info = next(pay, BillAdInfoActivity.class);
		PointsCalls.Ad ad = PointsCalls.ad("1");
		until(() -> (ad.present_value + "积分").equals(text(info, R.id.adPresent_bt)));
		assertEquals("" + ad.praise_cnt, text(info, R.id.visitNum_tx));
		// praise once
		click(info, R.id.ad_Keep);
		until(() -> "1".equals(text(info, R.id.visitNum_tx)));
		click(info, R.id.ad_Keep);
		untilToast("您已对此广告点赞");
		assertEquals(1, ad.praise_cnt);

		click(info, R.id.ad_iv);
		BillAdGetTicketActivity ticket = next(info, BillAdGetTicketActivity.class);
		ShadowVideoView video = shadowOf(ticket.mVideoView);
		until(() -> video.getVideoPath() != null);
		// not watched yet: no ticket
		click(ticket, R.id.progressBar_lookAd);
		untilToast("请先看完广告");
		click(ticket, R.id.ad_iv);
		until(() -> video.getCurrentVideoState() == ShadowVideoView.START);
		video.setDuration(3000);
		ticket.mVideoView.seekTo(3000);
		until(() -> ticket.mIsLookEndAd);
		click(ticket, R.id.progressBar_lookAd);
		until(() -> dialogText().equals(ad.adname + "赠送了一张车票您本次乘车，您无需再支付费用"));
		assertEquals("3", flow.bill().status);
		assertEquals("A", flow.bill().payway);
		until(() -> flow.bill().userresp.equals(flow.cardResponse()));
	}
}
