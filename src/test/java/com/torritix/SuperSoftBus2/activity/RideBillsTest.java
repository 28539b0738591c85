package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.PayFlow.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData.QryResult;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的账单: the ride bills, paged by the footer and reloaded when a bill comes or is paid. */
@RunWith(RobolectricTestRunner.class)
public class RideBillsTest {
	PayFlow flow;

	@After
	public void tearDown() throws Exception {
		flow.close();
	}

	@Test
	public void aBillPaidFromTheOpenListShowsEachRideOnce() throws Exception {
		flow = new PayFlow();
		TakeBusRecordActivity bills = open(TakeBusRecordActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TakeBusRecordActivity.class));
		ListView lv = bills.findViewById(R.id.recorddetail_listview);
		until(() -> lv.getAdapter().getCount() == 10);
		flow.unpaidBill(-1);
		// the new bill (the oldest ride) reloads the list; the footer reaches it, red
		until(() -> lv.getAdapter().getCount() == 10 && bills.startLine == 10);
		bills.onFooterRefresh(null);
		until(() -> lv.getAdapter().getCount() == 13);
		assertEquals("2", ((QryResult) lv.getAdapter().getItem(12)).record.status);
		lv.performItemClick(null, 12, 12);
		PayActivity pay = next(bills, PayActivity.class);
		click(pay, R.id.bt_pay_alipay);
		AliPayActivity alipay = next(pay, AliPayActivity.class);
		until(() -> !alipay.mSdkPayUrl.equals(""));
		// test only: the answer a paid order gets from the Alipay client, as AliPayPayThread posts it
		alipay.mHandler.obtainMessage(1, "resultStatus={9000};memo={};result={" + alipay.mSdkPayUrl + "&success=\"true\"}").sendToTarget();
		until(() -> flow.bill().userresp.equals(flow.cardResponse()));
		flow.close();

		// the payment's two reloads leave one first page, and the footer reaches the oldest ride
		until(() -> lv.getAdapter().getCount() == 10 && bills.startLine == 10);
		bills.onFooterRefresh(null);
		until(() -> lv.getAdapter().getCount() == 13);
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 13; i++) {
			ids.add(((QryResult) lv.getAdapter().getItem(i)).record.billid);
		}
		assertEquals(13, ids.size());
	}
}
