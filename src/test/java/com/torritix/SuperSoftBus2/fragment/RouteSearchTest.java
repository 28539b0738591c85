/*
 * Tests the route-planning tab, FirstFragment, where the start and end are chosen from a
 * suggestion list that follows typing. pick() types into one field and clicks the matching
 * suggestion. The search button then runs the planner, and the test waits for status to reach 0
 * before started() collects RouteDesignActivity's intent. The tests check the format of plan rows,
 * expanding a bus leg's stops in RouteDetailActivity, that retyping a place after a pick replaces
 * it, that both places are required, and the network-error toast.
 */
package com.torritix.SuperSoftBus2.fragment;

import static com.torritix.SuperSoftBus2.fragment.Screens.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.activity.RouteDesignActivity;
import com.torritix.SuperSoftBus2.activity.RouteDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchTest {
	private FirstFragment tab;
	/**
	 * One suggestion list serves both fields. pick() focuses the target field before typing into
	 * it.
	 */
	private ListView suggestions;

	@Before
	public void showTab() {
		tab = host(new FirstFragment());
		suggestions = (ListView) tab.getView().findViewById(R.id.search_buschange_list);
	}

	/** Types into a field and picks the suggestion of that name. */
	private void pick(int field, String typed, String place) {
		EditText edit = (EditText) tab.getView().findViewById(field);
		edit.requestFocus();
		edit.setText(typed);
		// Suggestions arrive asynchronously, so the loop waits until at least one row exists
		// before scanning.
		await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
		for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
			if (place.equals(suggestions.getAdapter().getItem(i))) {
				click(suggestions, i);
				// Clicking a suggestion must copy its full name into the field; for example,
				// typing 陈家祠 and picking 陈家祠堂 leaves 陈家祠堂.
				assertEquals(place, edit.getText().toString());
				return;
			}
		}
		// This is reached only when no row equals place exactly, because the loop compares whole
		// names rather than prefixes.
		throw new AssertionError(place + " not suggested");
	}

	@Test
	public void plansRouteAndExpandsStops() {
		pick(R.id.start_name, "陈家祠", "陈家祠堂");
		pick(R.id.end_name, "动物园", "广州动物园");
		tab.getView().findViewById(R.id.search).performClick();
		// No RouteDesignActivity intent exists until status reads 0, so started() can only follow
		// this wait.
		await(() -> tab.status == 0);

		Intent plans = started();
		assertEquals("陈家祠堂", plans.getStringExtra("start_name"));
		RouteDesignActivity design = open(RouteDesignActivity.class, plans);
		ListView list = (ListView) design.findViewById(R.id.route_list);
		assertTrue(list.getAdapter().getCount() > 0);
		String name = text(row(list, 0), R.id.route_name_textView);
		assertTrue(name, name.contains("58路"));
		// Times and distances vary, so rows are matched by pattern, for example 共用35分钟, 乘车7站, and
		// 步行120米 or 步行120.5米.
		assertTrue(text(row(list, 0), R.id.route_time_textView).matches("共用\\d+分钟"));
		assertTrue(text(row(list, 0), R.id.route_counts_textView).matches("乘车\\d+站"));
		assertTrue(text(row(list, 0), R.id.route_distance_textView).matches("步行\\d+(\\.\\d)?米"));

		click(list, 0);
		RouteDetailActivity detail = open(RouteDetailActivity.class, started());
		ExpandableListView stops = (ExpandableListView) detail.findViewById(R.id.routedetail_expandlist);
		ExpandableListAdapter groups = stops.getExpandableListAdapter();
		int bus = 0;
		// The loop scans groups for the first title naming 58路 and relies on such a group being
		// present.
		while (!((String) groups.getGroup(bus)).contains("58路")) {
			bus++;
		}
		// Collapsed, the bus leg has three children, and the middle one is a stop count such as
		// 共7站.
		assertEquals(3, groups.getChildrenCount(bus));
		assertTrue(((String) groups.getChild(bus, 1)).matches("共\\d+站"));
		// The first child's packed position is mapped to a flat list position for the click.
		// Clicking it expands the stops, so the count grows past three and the first child then
		// ends in 上车.
		int position = stops.getFlatListPosition(ExpandableListView.getPackedPositionForChild(bus, 0));
		stops.performItemClick(stops.getAdapter().getView(position, null, stops), position, 0);
		assertTrue(groups.getChildrenCount(bus) > 3);
		assertTrue(((String) groups.getChild(bus, 0)).endsWith("上车"));
	}

	/** Searches and gives the first plan's line and walk. */
	private String plan() {
		// Runs the same search steps as the first test and returns the first plan's name plus its
		// walk distance, so results of separate searches can be compared as strings.
		tab.getView().findViewById(R.id.search).performClick();
		await(() -> tab.status == 0);
		ListView list = (ListView) open(RouteDesignActivity.class, started()).findViewById(R.id.route_list);
		return text(row(list, 0), R.id.route_name_textView) + text(row(list, 0), R.id.route_distance_textView);
	}

	@Test
	public void aPlaceTypedAnewAfterAPickIsLookedUpAgain() {
		pick(R.id.start_name, "越秀", "越秀公园镇海楼");
		pick(R.id.end_name, "天河城", "天河城广场");
		String picked = plan();
		EditText start = (EditText) tab.getView().findViewById(R.id.start_name);
		start.setText("北京路");
		// The start is typed without picking a suggestion. The test waits for suggestions for the
		// new text, and plan() then searches using the typed text.
		await(() -> String.valueOf(suggestions.getAdapter().getItem(0)).contains("北京路"));
		String typed = plan();
		// Picking the top suggestion must give the same plan as the typed text, and both must
		// differ from the plan that started at 越秀公园镇海楼.
		pick(R.id.start_name, "北京路", (String) suggestions.getAdapter().getItem(0));
		assertEquals(plan(), typed);
		assertNotEquals(picked, typed);

		start.setText("");
		((EditText) tab.getView().findViewById(R.id.end_name)).setText("");
		// Idling lets the cleared fields' text-change work run before the search click.
		shadowOf(getMainLooper()).idle();
		tab.getView().findViewById(R.id.search).performClick();
		assertEquals("请输入起点和终点", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchNeedsBothPlaces() {
		pick(R.id.start_name, "陈家祠", "陈家祠堂");
		// Only the start is set, so the click must show a toast instead of searching.
		tab.getView().findViewById(R.id.search).performClick();
		assertEquals("请输入起点和终点", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkError() {
		pick(R.id.start_name, "陈家祠", "陈家祠堂");
		pick(R.id.end_name, "动物园", "广州动物园");
		offline();
		tab.getView().findViewById(R.id.search).performClick();
		awaitToast(string(R.string.network_error));
	}
}
