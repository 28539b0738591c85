/*
 * Tests the ads-for-points screens under Robolectric with ScoreSupport's seeded backend, screen
 * opener and polling until. The list loads five ads a page with points, title, praise count and
 * picture, and the footer fetches the sixth. Opening the first ad and tapping its poster starts
 * the video, and its completion grants the ad's points to the card once. Other tests cover the
 * spinner on replay, the confirm dialog when leaving early and the toasts for an empty or failing
 * backend.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.ScoreSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.view.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import backend.BackendServer;
import backend.PointsCalls;

@RunWith(RobolectricTestRunner.class)
public class LoveToSeeTest {

	private LoveToSeeActivity ads() throws Exception {
		LoveToSeeActivity a = open(LoveToSeeActivity.class);
		// Waits for the first page of five rows, so later taps and row reads act on loaded data.
		until(() -> rows(a.findViewById(R.id.listview)) == 5);
		return a;
	}

	/** The first ad's detail, opened from the list, its poster tapped so the video plays. */
	private LoveToSeeDetailActivity watch(LoveToSeeActivity a) throws Exception {
		ListView lv = a.findViewById(R.id.listview);
		// The item click is made on row 0 as the adapter draws it, and the intent it starts builds
		// the detail screen.
		lv.performItemClick(row(lv, 0), 0, 0);
		LoveToSeeDetailActivity d = open(LoveToSeeDetailActivity.class, shadowOf(a).getNextStartedActivity());
		d.findViewById(R.id.iv).performClick();
		// The poster tap must start playback at once; the wait after it lets the progress dialog
		// close before the caller goes on.
		assertEquals(ShadowVideoView.START, shadowOf(d.mVideoView).getCurrentVideoState());
		until(() -> ProgDialogFactoryUtils.dialog == null);
		return d;
	}

	@Test
	public void adsComeFiveAPageWithPicturesPointsAndPraise() throws Exception {
		// server() also points the app at the seeded card, the one the ad requests are made for.
		server();
		LoveToSeeActivity a = ads();
		ListView lv = a.findViewById(R.id.listview);
		// Row 1 of the seed shows 20 points, its title and three praises; its picture loads later,
		// so only the drawable is awaited.
		View row = row(lv, 1);
		assertEquals("20积分", text(row, R.id.tv_score));
		assertEquals("地铁新线", text(row, R.id.tv_title));
		assertEquals("3", text(row, R.id.tv_collect));
		until(() -> ((ImageView) row.findViewById(R.id.iv)).getDrawable() != null);

		// The footer request adds the sixth and last ad.
		a.onFooterRefresh((PullToRefreshView) a.findViewById(R.id.refresh_view));
		until(() -> rows(lv) == 6);
		assertEquals("健康跑", text(row(lv, 5), R.id.tv_title));
	}

	@Test
	public void watchingAnAdToTheEndGrantsItsPointsOnce() throws Exception {
		BackendServer s = server();
		LoveToSeeActivity a = ads();
		LoveToSeeDetailActivity d = watch(a);
		assertEquals("10积分", text(d.getWindow().getDecorView(), R.id.tvScore));
		assertEquals(View.VISIBLE, d.mVideoView.getVisibility());
		// Opening the detail once counts one visit on ad 1 in the backend.
		assertEquals(1, PointsCalls.ad("1").visit_cnt);

		// Fires the completion listener directly, as if the video had reached its end.
		shadowOf(d.mVideoView).getOnCompletionListener().onCompletion(null);
		untilToast("恭喜你，获得了10积分");
		// After the 10-point grant the card's score reads 310, and the repeat viewing below must
		// leave it there.
		assertEquals(310, s.state.account(PointsCalls.CARD).score);

		// The toast count is kept so the second completion can be shown to add none; waiting for
		// isFirst to turn false lets that completion be handled first.
		int toasts = ShadowToast.shownToastCount();
		LoveToSeeDetailActivity again = watch(a);
		shadowOf(again.mVideoView).getOnCompletionListener().onCompletion(null);
		until(() -> !again.isFirst);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(310, s.state.account(PointsCalls.CARD).score);
	}

	@Test
	public void playingAgainAfterTheEndShowsNoSpinner() throws Exception {
		server();
		LoveToSeeDetailActivity d = watch(ads());
		View progress = d.findViewById(R.id.progress);
		// Prepared hides the spinner; after completion, the btnVideo replay restarts playback
		// without showing it again.
		shadowOf(d.mVideoView).getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, progress.getVisibility());
		shadowOf(d.mVideoView).getOnCompletionListener().onCompletion(null);
		d.findViewById(R.id.btnVideo).performClick();
		assertEquals(ShadowVideoView.START, shadowOf(d.mVideoView).getCurrentVideoState());
		assertEquals(View.GONE, progress.getVisibility());
		until(() -> ProgDialogFactoryUtils.dialog == null);
	}

	@Test
	public void leavingBeforeTheEndAsksFirst() throws Exception {
		server();
		LoveToSeeDetailActivity d = watch(ads());
		// Back before completion shows the confirm dialog and keeps the screen; its negativeButton
		// is the one that finishes the activity.
		d.onBackPressed();
		assertEquals("退出观看将无法获取积分", dialogText());
		assertFalse(d.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertTrue(d.isFinishing());
	}

	@Test
	public void noAdsAndFailuresToast() throws Exception {
		server();
		// With the seeded ads cleared the list toasts 暂无数据; clearing the accounts of the server
		// started again makes the request fail with 获取数据失败.
		PointsCalls.ads.clear();
		open(LoveToSeeActivity.class);
		untilToast("暂无数据");
		server().state.accounts.clear();
		open(LoveToSeeActivity.class);
		untilToast("获取数据失败");
	}
}
