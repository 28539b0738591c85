/*
 * Lists exchanged volume per month for the last twelve months, counting the current month, and
 * opens the record screen for the month tapped. initViews computes the month range and binds the
 * adapter to qryResults before onCreate sends the single request. showMonthRecords then appends
 * the callback's rows to that same list and tells the adapter to redraw. The header and footer
 * pulls are both disabled, so no further pages are requested after the first.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.model.MyScoreMonthRecordData;
import com.torritix.SuperSoftBus2.model.MyScoreMonthRecordData.QryResult;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的积分，流量列表页面
 */
public class MyScoreMonthListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView lv;
	private MonthListAdapter adapter;
	private PullToRefreshView refreshView;
	private LinearLayout layoutTotal;
	private TextView tvTotal;
	private ImageView ivDivider;
	/**
	 * The same list object is handed to MonthListAdapter, so rows added here show up once
	 * notifyDataSetChanged is called.
	 */
	private List qryResults;

	private int startLine = 0;
	private int countLine = 10;
	private int total = 0;
	private String s_month;
	private String e_month;

	static final int SUCCESS = 0;
	static final int FAILED = 1;
	static final int NOTDATA = 2;

	Handler handler = new MyScoreMonthHandler(this);

	void showMonthRecords(MyScoreMonthRecordData result) {
		if (result == null || result.qryresult == null
				|| result.qryresult.size() == 0) {
			ToastUtil.showToast(this, "暂无数据");
			return;
		}

		// Rows are appended, not replaced; a second successful call would leave the earlier rows
		// in place.
		qryResults.addAll(result.qryresult);
		adapter.notifyDataSetChanged();
	}
	
	private void loadMonthSum(boolean isNew) {
		if (isNew) {
			ProgDialogFactoryUtils.createProgDialog(
					MyScoreMonthListActivity.this, "",
					getResources().getString(R.string.http_prompt));
		}
		DataGetter getter = new DataGetter(this);
		getter.queryMonthSum(new MonthListCallback(this), s_month, e_month);
	}

	private void initViews() {
		setTitle("累计兑换流量");
		setLeftButton(new MonthListCloseListener(this));

		layoutTotal = (LinearLayout) findViewById(R.id.layout_total);
		tvTotal = (TextView) findViewById(R.id.tv_total);
		ivDivider = (ImageView) findViewById(R.id.iv_divider);
		layoutTotal.setVisibility(View.VISIBLE);
		ivDivider.setVisibility(View.VISIBLE);

		lv = (ListView) findViewById(R.id.lv_myscore);
		lv.setOnItemClickListener(this);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		refreshView.setHeadViewEnable(false);
		refreshView.setFootViewEnable(false);
		qryResults = new ArrayList();
		adapter = new MonthListAdapter(this,
				MyScoreMonthListActivity.this, qryResults);
		lv.setAdapter(adapter);

		// 查询最近 12 个月：从 11 个月前到本月
		Calendar curDate = Calendar.getInstance();
		int cYear = curDate.get(Calendar.YEAR);
		int cMonth = curDate.get(Calendar.MONTH) + 1;
		// Months below 10 are zero-padded, so e_month is always six characters, yyyyMM.
		e_month = cYear + (cMonth > 9 ? (cMonth + "") : ("0" + cMonth));
		// Going back 11 months lets Calendar wrap the year, so a March start gives s_month as the
		// previous year's April, which is twelve months including the current one.
		curDate.add(Calendar.MONTH, -11);
		int pYear = curDate.get(Calendar.YEAR);
		int pMonth = curDate.get(Calendar.MONTH) + 1;
		s_month = pYear + (pMonth > 9 ? (pMonth + "") : ("0" + pMonth));
		
		Intent intent = getIntent();
		// This local total shadows the field of the same name; only a non-empty extra changes the
		// label.
		String total = intent.getStringExtra("total");
		if(!TextUtils.isEmpty(total)){
			tvTotal.setText("共" + total + "M");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_list);
		initViews();
		loadMonthSum(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, MyScoreRecordActivity.class);
		QryResult result = (QryResult) adapter.getItem(position);
		// The first six characters of record.month are taken as yyyyMM, so a shorter or
		// non-numeric value makes substring or Integer.valueOf throw.
		String opdate = result.record.month;
		String curDate = opdate.substring(0, 6);
		Calendar temp = Calendar.getInstance();
		temp.set(Calendar.DAY_OF_MONTH, 1); // today's 29th-31st would roll a shorter month into the next
		temp.set(Calendar.YEAR, Integer.valueOf(opdate.substring(0, 4)));
		temp.set(Calendar.MONTH, Integer.valueOf(opdate.substring(4, 6)) - 1);
		// For yyyyMM of a leap-year February this gives 29, so the range sent on is yyyyMM01 to
		// yyyyMM29.
		int days = temp.getActualMaximum(Calendar.DAY_OF_MONTH);
		String s_opdate = curDate + "01";
		String e_opdate = curDate + days;
		intent.putExtra("s_opdate", s_opdate);
		intent.putExtra("e_opdate", e_opdate);
		intent.putExtra("total", result.record.exc_value);
		startActivity(intent);
	}

}
