/*
 * Lists the user's ride bills page by page. Each query asks DataGetter for records in a fixed wide
 * date range, starting at startLine and ten at a time. showRecords appends each page and advances
 * the offset. Pulling the footer loads the next page, and a receiver for the new-bill and bill-pay
 * broadcasts stays registered until onDestroy. Tapping a record with status "2" opens PayActivity;
 * any other record opens the detail screen.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘车记录界面
 */
public class TakeBusRecordActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener {

	private ListView lv;
	private TakeBusRecordAdapter adapter;
	private PullToRefreshView refreshView;
	
	static final int SUCCESS = 0;
	static final int FAILED = 1;
	static final int NOTDATA = 2;

	/**
	 * Offset of the next page; in this class it is advanced only by showRecords, and only after a
	 * non-empty page.
	 */
	int startLine = 0;
	private int countLine = 10;
	/**
	 * Total record count taken from the first page's countline; while it is 0, the footer loader
	 * stays disabled.
	 */
	private int total = 0;

	List qryResults;

	Handler handler = new TakeBusRecordHandler(this);

	private TakeBusRecordReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record);

		initViews();

		// The first load shows a progress dialog; later footer loads pass false and do not.
		queryRecords(true);
		
		//绑定广播
		receiver = new TakeBusRecordReceiver(this);
		IntentFilter filter=new IntentFilter("com.torritix.SuperSofeBus2.newbill");
		filter.addAction("com.torritix.SuperSofeBus2.billpay");
		// Registered here and unregistered in onDestroy, so these two calls must stay paired.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void initViews() {
		setTitle("我的账单");
		setLeftButton(new TakeBusRecordFinishListener(this));

		lv = (ListView) findViewById(R.id.recorddetail_listview);
		lv.setOnItemClickListener(this);

		refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView);
		refreshView.setHeadViewEnable(false);
		refreshView.setFootViewEnable(false);
		refreshView.setOnFooterRefreshListener(this);

		qryResults = new ArrayList<>();
		adapter = new TakeBusRecordAdapter(this, qryResults);
		lv.setAdapter(adapter);
	}

	void queryRecords(boolean isShowProgress) {
		if (isShowProgress) {
			ProgDialogFactoryUtils.createProgDialog(this, "", this
					.getResources().getString(R.string.waiting_for_date));
		}

		DataGetter getter = new DataGetter(this);
		// Dates run from 19000101 to 20991231 in yyyyMMdd form, so paging depends only on
		// startLine and countLine.
		getter.queryTakeBusRecord(new TakeBusRecordCallback(this), "19000101",
				"20991231", startLine, countLine);
	}

	// 显示记录
	void showRecords(TakeBusRecordData data) {	
		// A null or empty page shows a toast and leaves startLine unchanged, so the next footer
		// pull asks for the same offset again.
		if (null != data && null != data.qryresult&& 0 != data.qryresult.size()) {
			qryResults.addAll(data.qryresult);
			adapter.notifyDataSetChanged();

			// total is set only from the first page; Integer.valueOf throws NumberFormatException
			// if countline is not numeric.
			if (startLine == 0 && null != data
					&& !TextUtils.isEmpty(data.countline)) {
				total = Integer.valueOf(data.countline);
			}
			startLine += countLine;

		}else{
			ToastUtil.showToast(TakeBusRecordActivity.this, "暂无数据");
		}

		// Example: with total 25, two pages give 20 items and the footer stays on; after a third
		// page of 5 it turns off.
		if (total > adapter.getCount()) {
			refreshView.setFootViewEnable(true);
		} else {
			refreshView.setFootViewEnable(false);
		}
		
		// Both refresh states are ended on every path, so the pull view is not left loading.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent detailIntent = null;

		TakeBusRecordData.QryResult qryResult = (TakeBusRecordData.QryResult) adapter.getItem(position);				
		// Uses status.equals, so a null status throws here; status "2" passes the app's stored ad
		// info string to PayActivity instead of the record itself.
		if(qryResult.record.status.equals("2")) {
			detailIntent= new Intent(
					TakeBusRecordActivity.this, PayActivity.class);		
			Log.i("mBillGetAdInfo====", MyApplication.getInstance().mBillGetAdInfo);
			detailIntent.putExtra("billInfo", MyApplication.getInstance().mBillGetAdInfo);
		} else {
			detailIntent = new Intent(
					TakeBusRecordActivity.this, TakeBusRecordDetailActivity.class);
			detailIntent.putExtra("qryResult", (TakeBusRecordData.QryResult) adapter.getItem(position));
		}
			
		startActivity(detailIntent);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		queryRecords(false);
	}

}
