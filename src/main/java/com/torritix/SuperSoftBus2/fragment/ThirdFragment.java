/*
 * Hosts the bus-stop search screen. The entered stop name is searched asynchronously with the AMap
 * bus-station service, and a usable result is decoded into station data and names, with the names
 * shown in the list through BusStopAdapter. The listeners created in onCreateView reach the
 * fragment through its package-visible fields and methods. Every usable result, whether the button
 * started the search or not, records the search text in a five-entry history file written on a
 * background thread. fromBtn only decides whether a failure shows a toast.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.busline.BusStationSearch.OnBusStationSearchListener;
import com.torritix.SuperSoftBus2.R;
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
 * 第三个Fragment，用于实现公交站的搜索
 */
public class ThirdFragment extends Fragment implements OnBusStationSearchListener {

	/**
	 * This is the raw station list from the last usable result; busStations and stationsName are
	 * both decoded from it.
	 */
	List stationItems;
	EditText search_busstop;
	private ImageButton busstop_search;
	ListView search_busstop_list;
	LinearLayout third_bottom_divide;
	BusStopAdapter adapter;
	private ArrayList stationsName;
	ArrayList busStations;
	private BusStationResult busStationResult;
	/**
	 * Read and reset to false by onBusStationSearched. When it is true, failures and empty results
	 * show toasts.
	 */
	boolean fromBtn;
	private BusStationQuery busStationQuery;

	public ThirdFragment() {
	}

	/**
	 * 
	 * 根据ListView每个选项对应点击事件来搜索公交站
	 */
	final void searchBusStops() {

		// 获取输入框中文字
		String strStop = search_busstop.getText().toString();
		// Each call builds its own query and search objects. Results arrive in
		// onBusStationSearched, which this fragment implements.
		BusStationQuery busStationQuery = new BusStationQuery(strStop, "广州");// 第一个参数表示公交站名字，第二个参数表示所在城市
		busStationQuery.setPageSize(10);// 设置每页返回多少条数据
		busStationQuery.setPageNumber(0);// 第一页
		BusStationSearch busStationSearch = new BusStationSearch(getActivity(),
				busStationQuery);
		busStationSearch.setOnBusStationSearchListener(this);
		busStationSearch.searchBusStationAsyn();// 异步查询公交站信息

	}

	/**
	 * 
	 * 保存显示到下拉框的历史记录
	 */
	private void saveBusStopHistory(ArrayList<String> list) {

		// A new thread is started for each save and the caller does not wait, so a load right
		// afterwards may still see the previous file.
		new BusStopHistorySaveThread(this, list).start();

	}

	/**
	 * 
	 * 记录公交站搜索历史
	 */
	private void recordBusStopHistory(){
		
		// 记录每一次点击搜索时候的条目
		ArrayList<String> temArrayList = loadBusStopHistory();

		// A null load, for example when no file exists yet, starts an empty list, so the first
		// search writes a one-entry file.
		if (temArrayList == null) {
			temArrayList = new ArrayList<String>();
		}

		// 如果数组列表已满且不含该元素，则删除第一个元素
		if (temArrayList.size() == 5 && !temArrayList.contains(search_busstop.getText().toString())) {
			temArrayList.remove(0);
		}

		// 判断数组列表中是否包含已添加元素
		if (!temArrayList.contains(search_busstop.getText().toString())) {
			temArrayList.add(search_busstop.getText().toString());
		}

		saveBusStopHistory(temArrayList);
		
	}

	// 显示公交站的适配器
	private void showBusStops(ArrayList<String> names) {

		// Both branches create a new BusStopAdapter over names and set it on the list, so the rows
		// show the latest names.
		if (adapter == null) {
			adapter = new BusStopAdapter(this, names, getActivity());
			search_busstop_list.setAdapter(adapter);
		} else {

			adapter = new BusStopAdapter(this, names, getActivity());
			search_busstop_list.setAdapter(adapter);
		}

	}

	/**
	 * 
	 * 加载BusStop搜索历史
	 */
	final ArrayList loadBusStopHistory() {
		// Returns null when the file is missing or corrupt, or when it holds an unknown class.
		// Try-with-resources closes both streams on every path.
		ArrayList<String> result = null;

		try (FileInputStream fis = new FileInputStream(
					AppPathConstant.BUSSTOP_HISTORY_DATA);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			// The cast is unchecked, so the list is returned as it was deserialized.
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
	 * 返回公交站信息
	 */
	@Override
	public void onBusStationSearched(BusStationResult busStationResult, int rCode) {
		// An exception thrown while handling the result is caught and printed instead of escaping
		// the callback.
		try {
			// 关闭进度框
			ProgDialogFactoryUtils.dismissDialog();

			// Logs rCode, fromBtn and whether the result is usable, computed with the same test
			// the branches below use.
			Log.i("rCode", rCode + "------ fromBtn + " + fromBtn
					+ "-------- result "
					+ ((busStationResult != null
							&& busStationResult.getPageCount() > 0
							&& busStationResult.getBusStations() != null && busStationResult
							.getBusStations().size() > 0)));

			// 如果是按站搜索时候的回调
			if (fromBtn) {
				fromBtn = false;

				if (rCode == 0) {// 返回成功

					// A result is usable when it is non-null with a positive page count and a
					// non-empty station list. Anything else shows no_result when the button
					// started the search.
					if (busStationResult != null
							&& busStationResult.getPageCount() > 0
							&& busStationResult.getBusStations() != null
							&& busStationResult.getBusStations().size() > 0) {

						// 保存经过一次IF判断的记录
						recordBusStopHistory();
						
						this.busStationResult = busStationResult;
						stationItems = busStationResult.getBusStations();

						// 解析公交站的数据
						busStations = MapDataUtil
								.decodeBusStationData(stationItems);
						// busStations stays in a package-visible field, and only the decoded names
						// are displayed.
						stationsName = MapDataUtil
								.decodeBusStationaName(stationItems);

						// 显示解析后的站点
						showBusStops(stationsName);

					} else {
						Toast.makeText(getActivity(), R.string.no_result,
								Toast.LENGTH_LONG).show();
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
			} else {// 非搜索按钮触发时的返回结果
				if (rCode == 0) {// 返回成功

					if (busStationResult != null
							&& busStationResult.getPageCount() > 0
							&& busStationResult.getBusStations() != null
							&& busStationResult.getBusStations().size() > 0) {

						// 保存经过一次IF判断的记录
						recordBusStopHistory();
						
						this.busStationResult = busStationResult;
						stationItems = busStationResult.getBusStations();

						// 解析公交站的数据
						busStations = MapDataUtil
								.decodeBusStationData(stationItems);
						stationsName = MapDataUtil
								.decodeBusStationaName(stationItems);

						// 显示解析后的站点
						showBusStops(stationsName);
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
		View v = inflater.inflate(R.layout.third_layout, container, false);

		third_bottom_divide = (LinearLayout) v.findViewById(R.id.third_bottom_divide);
		search_busstop = (EditText) v.findViewById(R.id.search_busstop);
		busstop_search = (ImageButton) v.findViewById(R.id.busstop_search);
		search_busstop_list = (ListView) v.findViewById(R.id.search_busstop_list);

		// 点击搜索列表时候的处理事件
		search_busstop_list.setOnItemClickListener(new BusStopClickListener(this));

		// 公交站搜索按钮的点击事件
		busstop_search.setOnClickListener(new BusStopSearchClickListener(this));

		// 搜索输入框获得焦点时候后的动作
		search_busstop.setOnFocusChangeListener(new BusStopFocusListener(this));

		// 站点搜索输入框的事件监听
		search_busstop.addTextChangedListener(new BusStopTextWatcher(this));

		return v;
	}
}
