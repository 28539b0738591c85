/*
 * Tests the bus-stop search tab, ThirdFragment, whose suggestions, results and history all appear
 * in one list. The tests go from a stop to the lines that pass through it (BusstopActivity) and on
 * to one line's detail. They also open BusstopActivity directly with a hand-built line list,
 * replay a stop from history, and check input rejection and the no-result and network-error
 * toasts. Each test starts from a freshly hosted fragment whose history files Screens.host has
 * removed.
 */
package com.torritix.SuperSoftBus2.fragment;

import static com.torritix.SuperSoftBus2.fragment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.activity.BusstopActivity;
import com.torritix.SuperSoftBus2.activity.LineDetailActivity;
import com.torritix.SuperSoftBus2.model.LineData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusStopSearchTest {
	private ThirdFragment tab;
	private EditText input;
	private ListView list;

	@Before
	public void showTab() {
		tab = host(new ThirdFragment());
		input = (EditText) tab.getView().findViewById(R.id.search_busstop);
		// The same list shows results or history depending on the field's state, so tests read
		// whichever one is current.
		list = (ListView) tab.getView().findViewById(R.id.search_busstop_list);
	}

	private void search(String text) {
		input.setText(text);
		tab.getView().findViewById(R.id.busstop_search).performClick();
	}

	@Test
	public void stopThenItsLinesThenALine() {
		search("纪念堂");
		// The adapter is set only once the asynchronous search answers, so it stays null until
		// then.
		await(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("纪念堂", text(row(list, 0), R.id.tips_content));

		click(list, 0);
		Intent stop = started();
		// The count travels as a String extra, and BusstopActivity shows it in its header as
		// 共4条线站.
		assertEquals("4", stop.getStringExtra("count"));
		BusstopActivity lines = open(BusstopActivity.class, stop);
		assertEquals("纪念堂", text(lines.getWindow().getDecorView(), R.id.busstop_name));
		assertEquals("共4条线站", text(lines.getWindow().getDecorView(), R.id.search_count));
		ListView through = (ListView) lines.findViewById(R.id.search_list);
		// Row 2 of the four lines through this stop is 58路, the line the detail checks below
		// expect.
		assertEquals("58路(上下九--动物园)", text(row(through, 2), R.id.line_name));

		click(through, 2);
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		LineDetailActivity detail = open(LineDetailActivity.class, started());
		assertEquals("58路", text(detail.getWindow().getDecorView(), R.id.detail_number));
		ListView stops = (ListView) detail.findViewById(R.id.bus_stops_list);
		assertEquals("上下九", text(row(stops, 0), R.id.busstop_name));
		assertEquals("终", text(row(stops, 6), R.id.busstop_number));
	}

	@Test
	public void aLineNamedOnlyInBracketsStartsItsSearch() {
		java.util.ArrayList<LineData> only = new java.util.ArrayList<LineData>();
		// This line's name is only the bracketed (12路). Clicking it must still start a line
		// search, which is seen through the static progress dialog.
		only.add(new LineData("(12路)", "广州火车站 ~ 珠江新城", "GZ012A"));
		BusstopActivity lines = open(BusstopActivity.class,
				new Intent().putExtra("line_list", only).putExtra("name", "纪念堂").putExtra("count", "1"));
		click((ListView) lines.findViewById(R.id.search_list), 0);
		// Idling runs the click's posted work, so the dialog is up before it is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(ProgDialogFactoryUtils.dialog.isShowing());
		ProgDialogFactoryUtils.dialog.cancel(); // no line is named "(12路)": the user backs out of the wait
	}

	@Test
	public void historyWhenClearedSearchesAgain() {
		search("广州东站");
		// The history file is written after the search finishes, and waiting on
		// loadBusStopHistory() avoids racing that write.
		await(() -> tab.loadBusStopHistory() != null);
		// Emptying the field switches the list to history, whose first item is the stop just
		// searched.
		input.setText("");
		assertEquals("广州东站", list.getAdapter().getItem(0));
		click(list, 0);
		// Picking from history fills the field and searches again. stationItems is set once the
		// results arrive, and the second click then picks the first result.
		await(() -> tab.stationItems != null);
		assertEquals("广州东站", input.getText().toString());
		click(list, 0);
		assertEquals("4", started().getStringExtra("count"));
	}

	@Test
	public void rejectsEmptyOrLeadingSpace() {
		// A leading space and an empty field both fail validation without searching, so two toasts
		// are counted.
		search(" 纪念堂");
		assertEquals("请输入合法内容", ShadowToast.getTextOfLatestToast());
		search("");
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void noResultAndNetworkError() {
		// A name with no match gives no_result. After offline(), a valid name gives network_error
		// instead.
		search("无此站");
		awaitToast(string(R.string.no_result));
		offline();
		search("纪念堂");
		awaitToast(string(R.string.network_error));
	}
}
