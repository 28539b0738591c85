/*
 * Drives the bus-line search tab, SecondFragment, under Robolectric. Each test types into the
 * search field and clicks the search button through search(), then follows the screens the app
 * starts using the helpers in Screens. The tests cover the path from list to line detail, the
 * history list shown on focus, input rejection, and the no-result and network-error toasts.
 * Screens.host deletes the saved history files before hosting, so each test starts with an empty
 * history.
 */
package com.torritix.SuperSoftBus2.fragment;

import static com.torritix.SuperSoftBus2.fragment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.activity.LineDetailActivity;
import com.torritix.SuperSoftBus2.activity.LineListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusLineSearchTest {
	private SecondFragment tab;
	private EditText input;

	@Before
	public void showTab() {
		tab = host(new SecondFragment());
		// The field is looked up once per test and reused by search(), so this lookup must come
		// after host() has attached the fragment's view.
		input = (EditText) tab.getView().findViewById(R.id.search_busline);
	}

	private void search(String text) {
		input.setText(text);
		// Clicking the button is what starts a search. Its answer arrives later, so callers either
		// poll with await() or let started() idle the main looper.
		tab.getView().findViewById(R.id.bus_search).performClick();
	}

	@Test
	public void listsLinesAndShowsDetail() {
		search("12路");
		// started() idles the looper and fails if no activity was started, so this line also
		// checks that the search for 12路 found lines.
		LineListActivity lines = open(LineListActivity.class, started());
		ListView list = (ListView) lines.findViewById(R.id.line_list);
		// The query yields two lines. The first row's label joins the number with both terminals.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("12路(广州火车站--珠江新城)", text(row(list, 0), R.id.line_name));

		click(list, 0);
		// Clicking a line starts a further lookup, so its intent shows up only after polling
		// rather than on the first idle.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		LineDetailActivity detail = open(LineDetailActivity.class, started());
		assertEquals("12路", text(detail.getWindow().getDecorView(), R.id.detail_number));
		assertEquals("广州火车站 — 珠江新城", text(detail.getWindow().getDecorView(), R.id.detail_start_and_end));
		assertEquals("2.0元", text(detail.getWindow().getDecorView(), R.id.detail_fee));
		assertEquals("06:00 —— 22:30", text(detail.getWindow().getDecorView(), R.id.detail_start_time_and_end_time));
		ListView stops = (ListView) detail.findViewById(R.id.bus_stops_list);
		assertEquals(10, stops.getAdapter().getCount());
		// Stop rows are numbered 起 for the first stop and 终 for the last (index 9 of 10), with
		// plain indices such as 5 in between.
		assertEquals("起", text(row(stops, 0), R.id.busstop_number));
		assertEquals("广州火车站", text(row(stops, 0), R.id.busstop_name));
		assertEquals("5", text(row(stops, 5), R.id.busstop_number));
		assertEquals("终", text(row(stops, 9), R.id.busstop_number));
	}

	@Test
	public void historyOnFocusSearchesAgain() {
		search("58路");
		started();
		// The history is saved only after the search completes, so the test waits until
		// loadBusLineHistory() returns something before relying on it.
		await(() -> tab.loadBusLineHistory() != null);
		input.setText("");
		// Emptying the field and then clearing and requesting focus fires the focus change again,
		// which shows the history list and its divider.
		input.clearFocus();
		input.requestFocus();
		ListView history = (ListView) tab.getView().findViewById(R.id.search_bus_list);
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.second_bottom_divide).getVisibility());
		assertEquals("58路", history.getAdapter().getItem(0));
		// Picking a history row both fills the field and runs the search again, which started()
		// then confirms.
		click(history, 0);
		assertEquals("58路", input.getText().toString());
		LineListActivity lines = open(LineListActivity.class, started());
		assertEquals(2, ((ListView) lines.findViewById(R.id.line_list)).getAdapter().getCount());
	}

	@Test
	public void rejectsEmptyOrLeadingSpace() {
		search("");
		// An empty query only shows a toast. The query with a leading space shows the same toast
		// again, hence a count of 2.
		assertEquals("请输入合法内容", ShadowToast.getTextOfLatestToast());
		search(" 12路");
		assertEquals(2, ShadowToast.shownToastCount());
		// Idling lets any posted work run before checking that neither rejected query started a
		// screen.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void noResultAndNetworkError() {
		search("999路");
		// 999路 finds nothing. offline() then clears the active network, so a valid query takes the
		// network-error path instead.
		awaitToast(string(R.string.no_result));
		offline();
		search("12路");
		awaitToast(string(R.string.network_error));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
	}
}
