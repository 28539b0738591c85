/*
 * Drives the favourite-lines screens under Robolectric against a backend started before each test,
 * after a logged-in user record has been written to storage. Starring a line on its detail screen
 * marks it collected, keeps it collected on a new detail screen and lists it among the favourites.
 * Seven saves of six distinct lines fill a paged favourites list whose row opens the line's
 * detail. An account with no saved lines gets its toast. Opening screens, waiting and view lookups
 * come from the statically imported Screens helpers.
 */
package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.fragment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.util.FileOperation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FavouriteLinesTest {
	/**
	 * Robolectric's application, used as the context for every intent and for the stored login
	 * record.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** A logged-in card, as the login leaves it on the SD card, and a fresh backend. */
	@Before
	public void login() throws Exception {
		// noFavourites expects the backend started here to hold no saved lines for this card.
		BackendServer.start();
		HashMap<String, String> user = new HashMap<String, String>();
		// Each field except cardno simply holds its own key name as its value; cardno gets a
		// sixteen-digit card number.
		for (String key : new String[] { "verify_code", "address", "uid", "clientkey", "username", "photo" }) {
			user.put(key, key);
		}
		user.put("cardno", "8860000000000001");
		FileOperation.writeDataToSDcard(user, app);
	}

	/** The intent a favourites row sends. */
	private Intent collected(String id, String name) {
		// favouritesPageAndOpenALine checks that a tapped favourites row sends this same collect
		// action.
		return new Intent(app, LineDetailActivity.class).setAction("collect").putExtra("id", id).putExtra("name", name);
	}

	private LineDetailActivity detail(Intent intent) {
		LineDetailActivity detail = open(LineDetailActivity.class, intent);
		// The tests treat a set linecode as the point where the screen has loaded, so isCollected
		// is only read after it.
		await(() -> detail.linecode != null);
		return detail;
	}

	@Test
	public void starSavesLineAndStaysOn() {
		// The name is the number followed by the two terminals in parentheses; the favourites
		// row's tv_bus shows only 131路.
		Intent line = collected("GZ131A", "131路(广州塔--广州东站)");
		LineDetailActivity first = detail(line);
		assertFalse(first.isCollected);
		// btnRight is the star; its click gives the 收藏成功 toast and sets isCollected.
		first.findViewById(R.id.btnRight).performClick();
		awaitToast("收藏成功");
		assertTrue(first.isCollected);

		// A second detail screen for the same line still reads collected, so the star was saved
		// beyond the first screen's fields.
		assertTrue(detail(line).isCollected);
		CollectRouteActivity favourites = open(CollectRouteActivity.class, new Intent(app, CollectRouteActivity.class));
		ListView list = (ListView) favourites.findViewById(R.id.collect_route_list);
		// The list fills asynchronously, so its count is awaited rather than asserted at once.
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("131路", text(row(list, 0), R.id.tv_bus));
	}

	@Test
	public void favouritesPageAndOpenALine() {
		// Seven saves, but GZ012A comes twice, so six distinct lines are expected in the list.
		String[][] lines = { { "GZ012A", "12路(广州火车站--珠江新城)" }, { "GZ012B", "12路(珠江新城--广州火车站)" },
				{ "GZ058A", "58路(上下九--动物园)" }, { "GZ058B", "58路(动物园--上下九)" }, { "GZ131A", "131路(广州塔--广州东站)" },
				{ "GZM01A", "地铁1号线(西塱--广州东站)" }, { "GZ012A", "12路(广州火车站--珠江新城)" } };
		AtomicInteger done = new AtomicInteger();
		for (String[] line : lines) {
			// before holds the count so the await only passes once this save's callback has run,
			// which keeps the saves in order.
			int before = done.get();
			new DataGetter(app).doCollectRoute(reply -> done.incrementAndGet(), "广州", line[0], line[1]);
			await(() -> done.get() > before);
		}

		CollectRouteActivity favourites = open(CollectRouteActivity.class, new Intent(app, CollectRouteActivity.class));
		ListView list = (ListView) favourites.findViewById(R.id.collect_route_list);
		ViewGroup refresh = (ViewGroup) favourites.findViewById(R.id.collect_route_refresh_view);
		// The first page holds five lines, and the refresh view's second child stays visible while
		// more remain.
		await(() -> list.getAdapter().getCount() == 5);
		assertEquals(View.VISIBLE, refresh.getChildAt(1).getVisibility());
		// The next page brings the sixth line and hides that child; row 5 is the metro line, split
		// into tv_bus and tv_route.
		favourites.onFooterRefresh(null);
		await(() -> list.getAdapter().getCount() == 6);
		assertEquals(View.GONE, refresh.getChildAt(1).getVisibility());
		assertEquals("地铁1号线", text(row(list, 5), R.id.tv_bus));
		assertEquals("西塱--广州东站", text(row(list, 5), R.id.tv_route));

		// Row 0 is 12路 toward 珠江新城; its detail joins the terminals with " ~ " and lists ten stops.
		click(list, 0);
		Intent opened = started();
		assertEquals("collect", opened.getAction());
		LineDetailActivity detail = detail(opened);
		assertEquals("12路", text(detail.getWindow().getDecorView(), R.id.detail_number));
		assertEquals("广州火车站 ~ 珠江新城", text(detail.getWindow().getDecorView(), R.id.detail_start_and_end));
		assertEquals(10, ((ListView) detail.findViewById(R.id.bus_stops_list)).getAdapter().getCount());
	}

	@Test
	public void noFavourites() {
		CollectRouteActivity favourites = open(CollectRouteActivity.class, new Intent(app, CollectRouteActivity.class));
		// After the empty-list toast, a reply carrying only result_code 000 and no data is fed
		// straight to the callback and gives 获取数据失败.
		awaitToast("暂无收藏记录");
		new CollectRouteResponseCallback(favourites).receive("{\"result\":{\"result_code\":\"000\"}}");
		awaitToast("获取数据失败");
	}
}
