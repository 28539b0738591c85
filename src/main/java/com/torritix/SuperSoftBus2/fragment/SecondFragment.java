/*
 * Hosts the bus-line search screen. The user types a line name or taps a saved entry, the text is
 * searched asynchronously with the AMap bus-line service, and a usable result opens
 * LineListActivity with the decoded line data. The listeners built in onCreateView call back into
 * this fragment through its package-visible fields and methods. A button search first records its
 * text in a five-entry history file, which a background thread writes and loadBusLineHistory reads
 * back synchronously. The fromBtn flag decides whether a failed result shows a toast.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineQuery.SearchType;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusLineSearch.OnBusLineSearchListener;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.activity.LineListActivity;
import com.torritix.SuperSoftBus2.constant.AppPathConstant;
import com.torritix.SuperSoftBus2.util.MapDataUtil;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * 第二个Fragment，用于公交线路搜索
 */
public class SecondFragment extends Fragment implements OnBusLineSearchListener {

	/**
	 * These fields are package-visible so the listener classes in this package can read and update
	 * them.
	 */
	EditText search_busline;
	private ImageButton bus_search;
	ListView search_bus_list;
	LinearLayout second_bottom_divide;
	private List lineItems = null;
	private BusLineResult busLineResult;
	private BusLineSearch busLineSearch;
	/**
	 * The query is kept so that onBusLineSearched can compare a result's query against it with
	 * equals before acting on the result.
	 */
	private BusLineQuery busLineQuery;
	/**
	 * Set to true by the search button before searching, then read and reset to false by
	 * onBusLineSearched. A search started by a history tap leaves it false, so a nonzero rCode
	 * from that search shows no toast.
	 */
	boolean fromBtn;

	public SecondFragment() {
	}

	/**
	 * 
	 * 保存下拉框显示的历史记录
	 */
	private void saveBusLineHistory(ArrayList<String> list) {

		// Saving runs on a new thread and the caller does not wait. When two saves overlap, the
		// one that finishes last decides what the file contains.
		new BusLineHistorySaveThread(this, list).start();

	}

	/**
	 * 根据ListView每个选项对应点击事件来搜索公交线路
	 */
	final void searchBusLines() {

		// 获取输入框中文字
		String searchTxt = search_busline.getText().toString();

		// 启动线路搜索进度条
		ProgDialogFactoryUtils.createProgDialog(getActivity(), "", "数据加载中");

		// A fresh query is built for every search and stored in the field before the search
		// starts. The progress dialog opened above is dismissed first thing in onBusLineSearched.
		busLineQuery = new BusLineQuery(searchTxt, SearchType.BY_LINE_NAME,
				"广州");// 第一个参数表示公交线路名
		busLineQuery.setPageSize(10);// 设置每页返回多少条数据
		busLineQuery.setPageNumber(0);// 设置查询第一页

		// 设置条件后开始搜索
		busLineSearch = new BusLineSearch(getActivity(), busLineQuery);
		busLineSearch.setOnBusLineSearchListener(this);
		busLineSearch.searchBusLineAsyn();// 异步查询公交线路
	}

	final void hideKeyboard() {
		// 隐藏输入法框
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(search_busline.getWindowToken(), 0); // 强制隐藏键盘
	}

	/**
	 * 
	 * 加载保存的BusLine搜索历史
	 */
	final ArrayList loadBusLineHistory() {
		// Returns null when the file is missing or unreadable, or when it holds an unknown class.
		// Callers must handle null: recordBusLineHistory starts a new list, and the focus listener
		// leaves the list unchanged. Try-with-resources closes both streams on every path.
		ArrayList<String> result = null;

		try (FileInputStream fis = new FileInputStream(
					AppPathConstant.BUSLINE_HISTORY_DATA);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			// The cast is unchecked, so whatever list was serialized is returned as is.
			result = (ArrayList) ois.readObject();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Keeps at most 5 entries, oldest first. Example: [a,b,c,d,e] plus f gives [b,c,d,e,f]. An
	 * entry already kept changes nothing, so [a,b,c,d,e] plus c gives [a,b,c,d,e].
	 */
	protected void recordBusLineHistory() {

		// 记录每一次点击搜索时候的条目
		ArrayList<String> temArrayList = loadBusLineHistory();

		if (temArrayList == null) {
			temArrayList = new ArrayList<String>();
		}

		// 如果数组列表已满且不含该元素，则删除第一个元素
		if (temArrayList.size() == 5 && !temArrayList.contains(search_busline.getText().toString())) {
			temArrayList.remove(0);
		}

		// 判断数组列表中是否包含已添加元素
		if (!temArrayList.contains(search_busline.getText().toString())) {
			temArrayList.add(search_busline.getText().toString());
		}

		// Saving runs on a background thread, so a loadBusLineHistory call right after this may
		// still see the old file.
		saveBusLineHistory(temArrayList);
	}

	// 获取公交路线查询结果后的响应事件
	@Override
	public void onBusLineSearched(BusLineResult busLineResult, int rCode) {
		// An exception thrown while handling the result is caught and printed here instead of
		// escaping the callback.
		try {
			// 地点公交线路进度条消失
			ProgDialogFactoryUtils.dismissDialog();

			// 如果是按公交线路搜索后的结果
			if (fromBtn) {

				// 重置为false
				fromBtn = false;

				if (rCode == 0) {// 返回成功

					// A null result, a null query, or a query that is not equal to the current
					// busLineQuery falls through to the no_result toast.
					if (busLineResult != null
							&& busLineResult.getQuery() != null
							&& busLineResult.getQuery().equals(busLineQuery)) {

						if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {// 按名称查询

							// The page count, the list's presence and the list's size must all
							// pass before decoding; a result with no lines shows no_result.
							if (busLineResult.getPageCount() > 0
									&& busLineResult.getBusLines() != null
									&& busLineResult.getBusLines().size() > 0) {

								this.busLineResult = busLineResult;
								lineItems = busLineResult.getBusLines();

								// 解析lineItems中的公交线路数据
								ArrayList busLineData = MapDataUtil
										.decodeLineData(lineItems,
												this.busLineResult);

								// 跳转到新的ListView
								Intent intent = new Intent(getActivity(),
										LineListActivity.class);
								// The decoded list travels to LineListActivity as an intent extra
								// under the key "line_list".
								intent.putExtra("line_list", busLineData);
								getActivity().startActivity(intent);

							} else {
								Toast.makeText(getActivity(),
										R.string.no_result,
										Toast.LENGTH_LONG).show();
							}

							// 按ID查询时候
						} else if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
							// For an ID query the result is only stored; nothing is shown or
							// opened.
							this.busLineResult = busLineResult;
							lineItems = this.busLineResult.getBusLines();
						}

					} else {
						Toast.makeText(getActivity(),
								R.string.no_result, Toast.LENGTH_LONG)
								.show();
					}

				} else if (rCode == 27) {// 搜索范围无网络
					Toast.makeText(getActivity(), R.string.network_error,
							Toast.LENGTH_LONG).show();

				} else if (rCode == 32) {// 搜索 key错误
					Toast.makeText(getActivity(), R.string.key_error,
							Toast.LENGTH_LONG).show();

				} else {// 其它错误
					Toast.makeText(getActivity(), R.string.other_error,
							Toast.LENGTH_LONG).show();
				}

			} else {// 非搜索按钮触发时的搜索结果

				if (rCode == 0) {// 返回成功

					if (busLineResult != null
							&& busLineResult.getQuery() != null
							&& busLineResult.getQuery().equals(busLineQuery)) {

						if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {// 按名称查询

							if (busLineResult.getPageCount() > 0
									&& busLineResult.getBusLines() != null
									&& busLineResult.getBusLines().size() > 0) {

								this.busLineResult = busLineResult;

								lineItems = busLineResult.getBusLines();

								// 解析lineItems中的公交线路数据
								ArrayList busLineData = MapDataUtil
										.decodeLineData(lineItems,
												this.busLineResult);

								// 跳转到新的ListView
								Intent intent = new Intent(getActivity(),
										LineListActivity.class);
								intent.putExtra("line_list", busLineData);
								getActivity().startActivity(intent);

							} else {
								Toast.makeText(getActivity(),
										R.string.no_result,
										Toast.LENGTH_LONG).show();
							}

							// 按ID查询时候
						} else if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
							this.busLineResult = busLineResult;
							lineItems = this.busLineResult.getBusLines();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container, as a Fragment's view must
		// be; the container supplies only the layout parameters.
		View v = inflater.inflate(R.layout.second_layout, container, false);
		second_bottom_divide = (LinearLayout) v
				.findViewById(R.id.second_bottom_divide);
		search_busline = (EditText) v.findViewById(R.id.search_busline);
		bus_search = (ImageButton) v.findViewById(R.id.bus_search);
		search_bus_list = (ListView) v.findViewById(R.id.search_bus_list);

		// 点击搜索列表时候的处理事件
		search_bus_list.setOnItemClickListener(new BusLineHistoryClickListener(
				this));

		// 线路搜索按钮的点击事件
		bus_search.setOnClickListener(new BusLineSearchClickListener(this));

		// 搜索输入框获得焦点时候后的动作
		search_busline
				.setOnFocusChangeListener(new BusLineHistoryFocusListener(this));

		return v;
	}
}
