/*
 * Shows a list of items loaded page by page through DataGetter.queryAdv, using startline as the
 * offset and countline (5) as the page size. onCreate loads the first page with a progress dialog,
 * and each footer pull loads the next one without it. appendResults adds a page to the list shared
 * with the adapter, moves the offset on, and turns the footer on only while the total reported
 * with the first page is larger than the number of rows shown. A tap opens LoveToSeeDetailActivity
 * with the tapped QryResult.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.model.LoveToSeeData;
import com.torritix.SuperSoftBus2.model.LoveToSeeData.QryResult;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.PullToRefreshView;
import com.torritix.SuperSoftBus2.view.PullToRefreshView.OnFooterRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱看界面
 * 
 * 
 */
public class LoveToSeeActivity extends BaseActivity implements OnItemClickListener, OnFooterRefreshListener {
	private List qryResults;
	private LoveToSeeAdapter adapter;
	private ListView lv;
	PullToRefreshView refreshView;
	/**
	 * Offset of the next page; it grows only when a page with items arrives.
	 */
	private int startline = 0;
	private int countline = 5;
	/**
	 * Total count taken from the first page; stays 0 if that page gives none.
	 */
	private int total = 0;
	static final int SUCCESS = 0, FAILED = 1, NOTDATA = 2;
	Handler messageHandler = new LoveToSeeActivityHandler(this);

	void appendResults(LoveToSeeData result) {
		// On an empty or missing page a toast is shown, and startline and total are left as they
		// were.
		if (result == null || result.qryresult == null || result.qryresult.size() == 0) {
			ToastUtil.showToast(LoveToSeeActivity.this, "暂无数据");
		} else {
			this.qryResults.addAll(result.qryresult);
			this.adapter.notifyDataSetChanged();
			// The total is read only with the first page; with total 12 the pages give 5, 10 and
			// 12 rows, startline goes 0, 5, 10, 15, and the footer turns off after the third page.
			if (startline == 0 && !(result == null ||TextUtils.isEmpty(result.countline))) {
				total = Integer.valueOf(result.countline);
			}
			startline += countline;
		}
		// The footer is re-evaluated on every call, empty pages included.
		if (total > adapter.getCount()) {
			refreshView.setFootViewEnable(true);
		} else {
			refreshView.setFootViewEnable(false);
		}
		// Both completions are called so whichever refresh indicator is active gets cleared.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	private void loadData(boolean isShowProgress) {
		if (isShowProgress) {
			ProgDialogFactoryUtils.createProgDialog(this, "", getResources().getString(R.string.query_data_tips));
		}
		DataGetter getter = new DataGetter(LoveToSeeActivity.this);
		getter.queryAdv(new LoveToSeeQueryCallback(this), startline, countline);

	}

	private void initViews() {
		setTitle("爱看");
		setLeftButton(new LoveToSeeCloseListener(this));
		lv = (ListView) findViewById(R.id.listview);
		lv.setOnItemClickListener(this);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		// Only footer paging is used; the footer stays off until a page shows more rows remain.
		refreshView.setHeadViewEnable(false);
		refreshView.setFootViewEnable(false);
		// The same list object is given to the adapter, so addAll plus notifyDataSetChanged
		// updates the rows.
		qryResults = new ArrayList();
		adapter = new LoveToSeeAdapter(this, qryResults);
		lv.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_to_see);
		initViews();
		loadData(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are QryResult items, passed on as the "qryResult" extra.
		QryResult result = (QryResult) adapter.getItem(position);
		Intent intent = new Intent(LoveToSeeActivity.this, LoveToSeeDetailActivity.class);
		intent.putExtra("qryResult", result);
		startActivity(intent);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadData(false);
	}
}
