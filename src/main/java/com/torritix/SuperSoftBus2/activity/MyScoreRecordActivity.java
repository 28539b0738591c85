/*
 * Shows exchange records for the date range passed in the s_opdate and e_opdate extras, ten at a
 * time. onCreate loads the first page with a progress dialog, and each footer pull loads the next
 * page from startLine. showRecords appends every page to qryResults, which is shared with the
 * adapter, advances startLine, and turns the footer on only while the server's total is larger
 * than the rows already held.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.model.MyScoreRecordData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.PullToRefreshView;
import com.torritix.SuperSoftBus2.view.PullToRefreshView.OnFooterRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */
public class MyScoreRecordActivity extends BaseActivity implements
		OnFooterRefreshListener {

	private RecordAdapter adapter;
	private ListView lv;
	private LinearLayout layoutTotal;
	private TextView tvTotal;
	private ImageView ivDivider;
	private PullToRefreshView refreshView;
	private List qryResults;

	private int startLine = 0;
	private int countLine = 10;
	/**
	 * Set only from the first page's countline; it stays 0 if that value is empty, which keeps the
	 * footer off.
	 */
	private int total = 0;

	static final int SUCCESS = 0;
	static final int FAILED = 1;
	static final int NOTDATA = 2;

	Handler handler = new MyScoreRecordHandler(this);

	// 显示兑换记录
	void showRecords(MyScoreRecordData result) {
		if (result == null || result.qryresult == null
				|| result.qryresult.size() == 0) {
			ToastUtil.showToast(this, "暂无数据");
		} else {
			qryResults.addAll(result.qryresult);
			adapter.notifyDataSetChanged();
			// Integer.valueOf throws if countline is not a number; later pages never overwrite the
			// total, because startLine is no longer 0.
			if (startLine == 0 && !TextUtils.isEmpty(result.countline)) {
				total = Integer.valueOf(result.countline);
			}
			// startLine advances only when rows arrived, so an empty answer leaves the next footer
			// pull asking for the same page again.
			startLine += countLine;
		}
		// For a countline of 23, the pages bring 10, 20 and then 23 rows, and the footer is
		// switched off after the third.
		if (total > adapter.getCount()) {
			refreshView.setFootViewEnable(true);
		} else {
			refreshView.setFootViewEnable(false);
		}
		// Both completions are called on every result, empty or not, so whichever pull started the
		// load is reset.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	// 查询兑换记录
	private void loadRecords(final boolean isNew) {
		if (isNew) {
			ProgDialogFactoryUtils.createProgDialog(
					MyScoreRecordActivity.this, "",
					getResources().getString(R.string.http_prompt));
		}
		DataGetter getter = new DataGetter(this);
		Intent intent = getIntent();
		// The date range is read from the intent extras on every call, first load and footer pulls
		// alike; the page asked for starts at startLine.
		getter.queryExchangeRecord(new RecordCallback(this),
				intent.getStringExtra("s_opdate"),
				intent.getStringExtra("e_opdate"), startLine, countLine);
	}

	// 初始化
	private void initViews() {
		setTitle("兑换记录");
		setLeftButton(new RecordCloseListener(this));
		layoutTotal = (LinearLayout) findViewById(R.id.layout_total);
		tvTotal = (TextView) findViewById(R.id.tv_total);
		ivDivider = (ImageView) findViewById(R.id.iv_divider);
		layoutTotal.setVisibility(View.VISIBLE);
		ivDivider.setVisibility(View.VISIBLE);
		lv = (ListView) findViewById(R.id.lv_myscore);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setHeadViewEnable(false);
		refreshView.setFootViewEnable(false);
		refreshView.setOnFooterRefreshListener(this);
		qryResults = new ArrayList();
		adapter = new RecordAdapter(this, MyScoreRecordActivity.this,
				qryResults);
		lv.setAdapter(adapter);

		Intent intent = getIntent();
		String total = intent.getStringExtra("total");
		if (!TextUtils.isEmpty(total)) {
			tvTotal.setText("共" + total + "M");
		}

		String sdate = intent.getStringExtra("s_opdate");
		if (!TextUtils.isEmpty(sdate) && sdate.length() >= 6) {
			// The title is built from the first six characters of sdate as yyyy年MM月 and replaces
			// the fixed title set above.
			setTitle(sdate.substring(0, 4) + "年" + sdate.substring(4, 6) + "月");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_list);
		initViews();
		loadRecords(true);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadRecords(false);
	}
}
