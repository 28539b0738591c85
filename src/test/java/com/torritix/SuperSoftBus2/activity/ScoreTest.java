/*
 * Robolectric tests of the points screens against the in-process backend from ScoreSupport.
 * MyScoreActivity shows the balance, the volume totals and the gift list, and exchanges a gift
 * through a confirm dialog. It opens the record, monthly-total and rules screens by started
 * intents, which the tests hand to open(). Each test calls server() first, then edits PointsCalls
 * or the server's account state to shape its case. Screens load asynchronously, so every check on
 * loaded rows or texts waits with until() first.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.ScoreSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.PointsCalls;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
	/**
	 * The current month as yyyyMM, used to build the s_opdate and record-time strings that the
	 * screens derive from today.
	 */
	private final String month = new SimpleDateFormat("yyyyMM").format(new Date());

	/**
	 * Waits for both the three gift rows and a non-empty score, so the caller sees both backend
	 * answers before it asserts or clicks.
	 */
	private MyScoreActivity myScore() throws Exception {
		MyScoreActivity a = open(MyScoreActivity.class);
		ListView gifts = a.findViewById(R.id.lv_myscore);
		until(() -> rows(gifts) == 3 && a.tvMyScore.getText().length() > 0);
		return a;
	}

	/**
	 * Clicks the exchange button in the given gift row, then the confirm dialog's positive button;
	 * the outcome arrives later as a new dialog.
	 */
	private void exchange(MyScoreActivity a, int gift) {
		row(a.findViewById(R.id.lv_myscore), gift).findViewById(R.id.score_exchage_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	@Test
	public void myPointsShowTotalVolumesAndGifts() throws Exception {
		server();
		MyScoreActivity a = myScore();
		assertEquals("300", a.tvMyScore.getText().toString());
		assertEquals("70M", a.tvTotal.getText().toString());
		assertEquals("40M", a.tvMonthTotal.getText().toString());
		ListView gifts = a.findViewById(R.id.lv_myscore);
		assertEquals("30M流量", text(row(gifts, 1), R.id.score_gift_name));
		// The button shows the gift's cost as a decimal, so 250 points reads 250.0.
		assertEquals("250.0积分", text(row(gifts, 1), R.id.score_exchage_button));
	}

	@Test
	public void exchangingAGiftAsksThenSpendsThePoints() throws Exception {
		BackendServer s = server();
		MyScoreActivity a = myScore();
		// Gift 0 costs 100 points and gives 10M: the balance drops from 300 to 200 and the total
		// volume rises from 70M to 80M.
		exchange(a, 0);
		until(() -> dialogText().equals("你已成功兑换10M流量。"));
		until(() -> a.tvMyScore.getText().toString().equals("200"));
		assertEquals(200, s.state.account(PointsCalls.CARD).score);
		assertEquals("80M", a.tvTotal.getText().toString());

		// Gift 2 needs 800 points against a balance of 200, so the screen refuses it and the
		// server's score stays 200.
		exchange(a, 2);
		assertEquals("你的积分不足800积分，无法兑换。", dialogText());
		assertEquals(200, s.state.account(PointsCalls.CARD).score);

		// The server refuses what it cannot cover, even when the screen's score allowed it.
		s.state.account(PointsCalls.CARD).score = 50;
		// The screen still shows 200, so it sends the request, and the server, holding only 50,
		// refuses it.
		exchange(a, 0);
		until(() -> dialogText().equals("兑换失败。"));
		assertEquals(50, s.state.account(PointsCalls.CARD).score);
	}

	@Test
	public void thisMonthsRecordsAndTheTwelveMonthTotals() throws Exception {
		server();
		MyScoreActivity a = myScore();
		a.findViewById(R.id.layout_month_score).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		// The record screen opened from the month layout starts on day 01 of the current month.
		assertEquals(month + "01", intent.getStringExtra("s_opdate"));
		MyScoreRecordActivity records = open(MyScoreRecordActivity.class, intent);
		ListView lv = records.findViewById(R.id.lv_myscore);
		until(() -> rows(lv) == 2);
		assertEquals("共40M", text(records.getWindow().getDecorView(), R.id.tv_total));
		// Times read yyyy.MM.dd HH:mm, so this month's record on day 01 shows as the year, a dot,
		// the month, then .01 18:15.
		assertEquals(month.substring(0, 4) + "." + month.substring(4) + ".01 18:15", text(row(lv, 0), R.id.score_record_time));
		assertEquals("30M", text(row(lv, 0), R.id.score_record_value));

		a.findViewById(R.id.layout_total_vol).performClick();
		MyScoreMonthListActivity months = open(MyScoreMonthListActivity.class, shadowOf(a).getNextStartedActivity());
		ListView ml = months.findViewById(R.id.lv_myscore);
		until(() -> rows(ml) == 2);
		Calendar c = Calendar.getInstance();
		// The second row of the month list is two months back from now.
		c.add(Calendar.MONTH, -2);
		String earlier = new SimpleDateFormat("yyyyMM").format(c.getTime());
		assertEquals(earlier.substring(0, 4) + "年" + earlier.substring(4) + "月", text(row(ml, 1), R.id.score_record_time));
		assertEquals("30M", text(row(ml, 1), R.id.score_record_value));
		ml.performItemClick(row(ml, 1), 1, 1);
		intent = shadowOf(months).getNextStartedActivity();
		assertEquals(earlier + "01", intent.getStringExtra("s_opdate"));
		// e_opdate ends on that month's last day, for example ...30 for a 30-day month, taken from
		// getActualMaximum on the same shifted calendar.
		assertEquals(earlier + c.getActualMaximum(Calendar.DAY_OF_MONTH), intent.getStringExtra("e_opdate"));
		MyScoreRecordActivity earlierRecords = open(MyScoreRecordActivity.class, intent);
		ListView el = earlierRecords.findViewById(R.id.lv_myscore);
		until(() -> rows(el) == 1);
		assertTrue(text(row(el, 0), R.id.score_record_time).startsWith(earlier.substring(0, 4) + "." + earlier.substring(4) + ".15"));
	}

	@Test
	public void aLongRecordListComesAPageAtATime() throws Exception {
		server();
		// Adds twelve exchanges inside the requested range, with values 10 through 21: more than
		// one page of ten rows.
		for (int i = 10; i < 22; i++) {
			PointsCalls.exchanges.add(new PointsCalls.Exchange(PointsCalls.CARD, "20000101 09" + i + "00", i));
		}
		MyScoreRecordActivity records = open(MyScoreRecordActivity.class,
				new Intent().putExtra("s_opdate", "20000101").putExtra("e_opdate", "20000131"));
		ListView lv = records.findViewById(R.id.lv_myscore);
		until(() -> rows(lv) == 10);
		// The footer refresh fetches the next page, which holds the remaining two rows.
		records.onFooterRefresh(null);
		until(() -> rows(lv) == 12);
		Set<String> values = new HashSet<String>();
		for (int i = 0; i < 12; i++) {
			values.add(text(row(lv, i), R.id.score_record_value));
		}
		// Twelve distinct values show that the second page did not repeat rows from the first.
		assertEquals(12, values.size());
	}

	@Test
	public void theScoreRulesPage() throws Exception {
		server();
		MyScoreActivity a = myScore();
		a.findViewById(R.id.btnRight).performClick();
		ScoreRuleActivity rules = open(ScoreRuleActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals(PointsCalls.SCORE_RULE, text(rules.getWindow().getDecorView(), R.id.scorerule_content));
	}

	@Test
	public void noDataAndFailuresToast() throws Exception {
		server();
		// With no gifts, the score screen toasts that there is no data, and the record screen over
		// the range reports no records.
		PointsCalls.gifts.clear();
		open(MyScoreActivity.class);
		untilToast("暂无数据");
		open(MyScoreRecordActivity.class, new Intent().putExtra("s_opdate", "20000101").putExtra("e_opdate", "20000131"));
		untilToast("暂无记录");

		// A fresh server with no accounts makes the score, gift-list and month-list requests each
		// fail with their own toast.
		server().state.accounts.clear();
		open(MyScoreActivity.class);
		untilToast("获取我的积分失败");
		untilToast("获取积分兑换流量礼物列表失败");
		open(MyScoreMonthListActivity.class);
		untilToast("获取列表数据失败");
	}
}
