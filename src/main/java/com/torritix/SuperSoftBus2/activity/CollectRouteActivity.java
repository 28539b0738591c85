/*
 * Shows the user's saved bus lines as a list that loads in pages of countLine (5) records,
 * fetching more when the footer is pulled. loadFavorites asks DataGetter for the page starting at
 * startLine, and a CollectRouteResponseCallback receives the result. showResult then appends the
 * records to qryResults, which the adapter shares, and moves startLine forward. The total count
 * from the first page decides whether the footer stays enabled. Tapping a row opens
 * LineDetailActivity with that line's code and name.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.CollectRouteData;
import com.torritix.SuperSoftBus2.model.CollectRouteData.QryResult;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.PullToRefreshView;
import com.torritix.SuperSoftBus2.view.PullToRefreshView.OnFooterRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CollectRouteActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnFooterRefreshListener{
	private PullToRefreshView refreshView;
	private ListView lv;
	/**
	 * This same list instance backs the adapter, so records added in showResult appear after
	 * notifyDataSetChanged.
	 */
	private List qryResults;
	private CollectRouteAdapter adapter;
	private int startLine = 0;
	private int countLine = 5;
	private int total = 0;
	static final int SUCCESS = 0;
	static final int FAILED = 1;
	static final int NOTDATA = 3;
	
	Handler handler = new CollectRouteHandler(this);
	
	void showResult(CollectRouteData data) {
		// On an empty or missing page, startLine stays where it is, so the next footer pull asks
		// for the same page again.
		if (data == null || data.qryresult == null ||data.qryresult.size() == 0) {
			ToastUtil.showToast(this, "暂无数据");
		} else {
			qryResults.addAll(data.qryresult);
			adapter.notifyDataSetChanged();
			// total is read only from the first page, while startLine is still 0.
			if (startLine == 0) {
				if(data != null && !TextUtils.isEmpty(data.countline)) {
					total = Integer.valueOf(data.countline);
				}
			} 
			// startLine advances by the page size, not by how many records arrived.
			startLine += countLine;
		}
		// Example: with countline "12", the footer stays on after 5 and 10 rows (12 > 5, 12 > 10)
		// and turns off at 12. If total is never set, it stays 0 and the footer is off.
		if (total > adapter.getCount()) {
			refreshView.setFootViewEnable(true);
		} else {
			refreshView.setFootViewEnable(false);
		}
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	private void loadFavorites(boolean isDialog) {
		if (isDialog) {
			ProgDialogFactoryUtils.createProgDialog(this, "", this.getResources().getString(R.string.label_acquire));
		}

		DataGetter dataGetter = new DataGetter(this);
		// The query always uses this fixed city string.
		String uinfo = "广州";
		dataGetter.queryLineFav(uinfo, new CollectRouteResponseCallback(this), startLine, countLine);
	}
	
	private void initView() {
		setTitle("收藏线路");
		setLeftButton(new CollectRouteCloseListener(this));
		lv = (ListView) findViewById(R.id.collect_route_list);
		lv.setOnItemClickListener(this);
		refreshView = (PullToRefreshView) findViewById(R.id.collect_route_refresh_view);
		refreshView.setHeadViewEnable(false);
		refreshView.setFootViewEnable(false);
		refreshView.setOnFooterRefreshListener(this);
		qryResults = new ArrayList();
		adapter = new CollectRouteAdapter(this, qryResults);
		lv.setAdapter(adapter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collectroute);
		initView();
		loadFavorites(true);
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadFavorites(false);
	}
	@Override
	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		QryResult result = (QryResult) adapter.getItem(position);
		Intent intent = new Intent(this, LineDetailActivity.class);
		intent.putExtra("id", result.record.linecode);
		intent.putExtra("name", result.record.linename);
		// The action "collect" marks this launch. Unlike BusstopActivity, it passes only a code
		// and a name, not a LineDetail.
		intent.setAction("collect");
		startActivity(intent);
		
	}
	
	
}
