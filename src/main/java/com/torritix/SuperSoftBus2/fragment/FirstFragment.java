/*
 * Runs the transfer search screen: the field watchers send POI suggestion queries, and
 * onPoiSearched keeps the latest result for the matching field and lists its names. searchRoute
 * uses a point already set for each field, or else the first POI of that field's stored result. It
 * saves both names to history on a worker thread and in MyApplication, then starts an asynchronous
 * bus route query. onBusRouteSearched closes the progress dialog, resets status to 0, and either
 * opens the plans screen with the decoded routes or shows a toast for the result code.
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
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.activity.RouteDesignActivity;
import com.torritix.SuperSoftBus2.constant.AppPathConstant;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.MapDataUtil;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * 第一个Fragment，用于公交换乘查询
 */
public class FirstFragment extends Fragment implements OnPoiSearchListener,
		OnRouteSearchListener {

	EditText start_name;
	EditText end_name;
	private ImageButton search;
	private ListView search_buschange_list;
	/**
	 * Created with the first suggestions; the focus listeners check it for null.
	 */
	PoiSuggestionAdapter adapter;
	/**
	 * 1 while the start field has focus, 2 for the end field.
	 */
	int which;
	/**
	 * True while a picked suggestion is being set as text, so the text watcher skips its search.
	 */
	boolean isChoose;
	/**
	 * 0 while typing, 1 while a route search runs: POI results are shown only at 0.
	 */
	int status;
	/**
	 * The queries last sent for each field. onPoiSearched compares results against them by
	 * reference, so a reply to an older query is dropped.
	 */
	PoiSearch.Query startSearchQuery, endSearchQuery;
	/**
	 * The latest POI result per field, which searchRoute falls back on when no point was set.
	 */
	PoiResult startResult, endResult;
	/**
	 * The route endpoints. searchRoute fills a null one from the matching result and will not
	 * search while either is still null.
	 */
	LatLonPoint startPoint, endPoint;

	/**
	 * Android re-creates fragments through this public no-argument constructor, so it must stay.
	 */
	public FirstFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.first_fragment_layout, container, false);
		start_name = (EditText) v.findViewById(R.id.start_name);
		end_name = (EditText) v.findViewById(R.id.end_name);
		search = (ImageButton) v.findViewById(R.id.search);
		search_buschange_list = (ListView) v.findViewById(R.id.search_buschange_list);

		// 输入框文字变化时搜索地点提示
		start_name.addTextChangedListener(new StartTextWatcher(this));
		end_name.addTextChangedListener(new EndTextWatcher(this));
		start_name.setOnFocusChangeListener(new StartFocusListener(this));
		end_name.setOnFocusChangeListener(new EndFocusListener(this));

		// 点击提示时填入输入框
		search_buschange_list.setOnItemClickListener(new SuggestionClickListener(this));

		// 换乘搜索按钮的点击事件
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchRoute();
			}
		});
		return v;
	}

	/**
	 * 地点提示的搜索结果
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Errors, null results and any reply that arrives while a route search runs (status 1) are
		// ignored, so the suggestion list does not change during the search.
		if (rCode != 0 || result == null || status != 0) {
			return;
		}
		// Only the latest query of each field counts, so the rows match that field's result.
		if (result.getQuery() == startSearchQuery) {
			startResult = result;
		} else if (result.getQuery() == endSearchQuery) {
			endResult = result;
		} else {
			return;
		}
		// The adapter is created on the first reply and then refilled in place.
		ArrayList<String> names = MapDataUtil.decodePoiData(result.getPois());
		if (adapter == null) {
			adapter = new PoiSuggestionAdapter(this, names, getActivity());
			search_buschange_list.setAdapter(adapter);
		} else {
			adapter.setSuggestions(names);
		}
	}

	/**
	 * 开始换乘查询
	 */
	private void searchRoute() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(start_name.getWindowToken(), 0);

		// A typed name that was not picked takes the first suggestion found for it.
		if (startPoint == null) {
			// For example, a typed name that was never picked leaves startPoint null, so the first
			// POI of startResult is used. With no result, or no POIs, it stays null and the toast
			// below appears.
			startPoint = firstPoint(startResult);
		}
		if (endPoint == null) {
			endPoint = firstPoint(endResult);
		}
		if (startPoint == null || endPoint == null) {
			Toast.makeText(getActivity(), "请输入起点和终点", Toast.LENGTH_LONG).show();
			return;
		}

		// 记录起点终点的搜索历史
		new HistorySaveThread(this,
				record(AppPathConstant.START_HISTORY_DATA, start_name),
				record(AppPathConstant.END_HISTORY_DATA, end_name)).start();
		// Kept on the application object as well, so the names outlive this fragment.
		MyApplication.getInstance().startName = start_name.getText().toString();
		MyApplication.getInstance().endName = end_name.getText().toString();

		// Set before the query so onPoiSearched ignores suggestion replies until
		// onBusRouteSearched sets it back to 0.
		status = 1;
		ProgDialogFactoryUtils.createProgDialog(getActivity(), "", "数据加载中");
		RouteSearch routeSearch = new RouteSearch(getActivity());
		routeSearch.setRouteSearchListener(this);
		routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(
				new RouteSearch.FromAndTo(startPoint, endPoint),
				RouteSearch.BusDefault, "020", 0));
	}

	/**
	 * Returns null for a missing result, a null list or an empty list. Otherwise it returns the
	 * location of the first POI.
	 */
	private static LatLonPoint firstPoint(PoiResult result) {
		if (result == null || result.getPois() == null || result.getPois().isEmpty()) {
			return null;
		}
		return result.getPois().get(0).getLatLonPoint();
	}

	/**
	 * The saved history with this field's text added: at most 5 entries, oldest first, the same
	 * rule as the bus line history.
	 */
	private static ArrayList<String> record(String path, EditText field) {
		// A missing or unreadable file, or one holding something other than a list, is logged and
		// treated as an empty history.
		ArrayList<String> list = null;
		try {
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
			list = (ArrayList<String>) ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<String>();
		}
		// With five saved entries and a new name, the entry at index 0 is dropped before the add,
		// so the list stays at five. A name already present is neither dropped nor added again, so
		// it keeps its place.
		if (list.size() == 5 && !list.contains(field.getText().toString())) {
			list.remove(0);
		}
		if (!list.contains(field.getText().toString())) {
			list.add(field.getText().toString());
		}
		return list;
	}

	/**
	 * 公交换乘的搜索结果
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Both steps run before any branch, so every result code, errors included, ends the search
		// state.
		ProgDialogFactoryUtils.dismissDialog();
		status = 0;
		if (rCode == 0) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				// Also refills MyApplication.allBusSteps, which the plans screen indexes.
				ArrayList routes = MapDataUtil.decodeRouteData(result);
				Intent intent = new Intent(getActivity(), RouteDesignActivity.class);
				intent.putExtra("line_list", routes);
				intent.putExtra("start_name", start_name.getText().toString());
				intent.putExtra("end_name", end_name.getText().toString());
				getActivity().startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.no_result, Toast.LENGTH_LONG).show();
			}
		} else if (rCode == 27) {// 搜索范围无网络
			Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_LONG).show();
		} else if (rCode == 32) {// 搜索 key错误
			Toast.makeText(getActivity(), R.string.key_error, Toast.LENGTH_LONG).show();
		} else {// 其它错误
			Toast.makeText(getActivity(), R.string.other_error, Toast.LENGTH_LONG).show();
		}
	}
}
