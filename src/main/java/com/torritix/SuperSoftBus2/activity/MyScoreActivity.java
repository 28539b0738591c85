/*
 * Shows the score screen: each resume requests the score summary and the gift list through
 * DataGetter, each with a callback built around this activity, and a gift exchange is sent only
 * after its cost is checked against score_total. This file never assigns score_total, month_vol or
 * total_vol beyond their defaults (0d, "0", "0"), so those values hold until other code writes
 * them. Taps on the month and total panels open the record screens and pass the matching volume as
 * the "total" extra.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.model.GiftListData;
import com.torritix.SuperSoftBus2.util.DialogUtils;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的积分
 */
public class MyScoreActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout layoutMyScore;
	private LinearLayout layoutMonthScore;
	private LinearLayout layoutTotalVol;
	private ListView lv;
	private GiftListAdapter adapter;

	/**
	 * Balance that exchangeGift compares each gift's cost against; at its default of 0d any gift
	 * with a positive cost is refused.
	 */
	double score_total = 0d;
	String score_rule;
	String month_vol = "0";
	String total_vol = "0";
	
	TextView tvMyScore;
	TextView tvTotal;
	TextView tvMonthTotal;

	static final int SUCCESS = 0;
	static final int FAILED = 1;
	static final int NOTDATA = 2;

	Handler handler = new MyScoreHandler(this);

	// 根据查询结果显示礼品列表
	void showGiftList(GiftListData result) {
		// A null result, a null list and an empty list all show the same toast, and the adapter
		// already set on the list stays in place.
		if (result != null && result.qryresult != null && result.qryresult.size() != 0) {
			adapter = new GiftListAdapter(this, result.qryresult);
			lv.setAdapter(adapter);
		} else {
			ToastUtil.showToast(this, "暂无数据");
		}
	}

	// 兑换礼品
	final void exchangeGift(final String id, final String vol, String score) {
		// score is what the gift costs. An empty score means it costs 0, and a score that is
		// not a number throws NumberFormatException.
		double need = TextUtils.isEmpty(score) ? 0d : Double.valueOf(score);
		// Only a cost strictly above the balance is refused, so a cost equal to score_total goes
		// through; the refusal returns before any progress dialog is opened.
		if (need > score_total) {
			DialogUtils.showMsgDialog(this, "你的积分不足" + score + "积分，无法兑换。");
			return;
		}
		// The progress dialog goes up before the request, so closing it is left to the path that
		// handles the exchange result.
		ProgDialogFactoryUtils.createProgDialog(
				MyScoreActivity.this, "",
				getResources().getString(R.string.http_prompt));
		DataGetter getter = new DataGetter(this);
		// The gift id goes to the query, while vol is kept by the callback for use once the answer
		// arrives.
		getter.queryExchange(new ExchangeCallback(this, vol), id);
	}

	// 根据积分数查询结果显示积分
	void loadMyScore(boolean isNew) {
		// isNew only decides whether a progress dialog is shown; the score query is sent either
		// way.
		if(isNew){
			ProgDialogFactoryUtils.createProgDialog(
					this, "",
					getResources().getString(R.string.http_prompt));
		}
		DataGetter getter = new DataGetter(this);
		getter.queryMyScore(new MyScoreCallback(this));
	}

	// 查询礼品列表
	final void loadGifts(boolean isShowProgDialog) {
		if (isShowProgDialog) {
			ProgDialogFactoryUtils.createProgDialog(
					MyScoreActivity.this, "",
					getResources().getString(R.string.http_prompt));
		}
		DataGetter getter = new DataGetter(this);
		getter.queryGift(new GiftListCallback(this));
	}

	// 初始化
	private void initViews() {
		setTitle("我的积分");
		setLeftButton(new MyScoreCloseListener(this));
		setRightButton(true);
		setRightButton(R.drawable.ic_score_rule, "如何获得积分",
				new ScoreRuleClickListener(this));
		tvMyScore = (TextView) findViewById(R.id.tv_my_score);
		tvTotal = (TextView) findViewById(R.id.tv_total);
		lv = (ListView) findViewById(R.id.lv_myscore);
		tvMonthTotal = (TextView) findViewById(R.id.tv_month_total);
		layoutMyScore = (LinearLayout) findViewById(R.id.layout_my_score);
		// layout_my_score gets this listener too, but onClick has no case for its id, so a tap on
		// it falls to default and does nothing.
		layoutMyScore.setClickable(true);
		layoutMyScore.setOnClickListener(this);
		layoutMonthScore = (LinearLayout) findViewById(R.id.layout_month_score);
		layoutMonthScore.setClickable(true);
		layoutMonthScore.setOnClickListener(this);
		layoutTotalVol = (LinearLayout) findViewById(R.id.layout_total_vol);
		layoutTotalVol.setClickable(true);
		layoutTotalVol.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		default:
			break;
		case R.id.layout_month_score:
			// The range runs from day 01 to the month's real length, giving "yyyyMM01" to "yyyyMM"
			// plus 28 to 31, for example 29 in a leap-year February; every month has at least 28
			// days, so the end day is always two digits.
			Calendar curDate = Calendar.getInstance();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
			String curYearMonth = dateFormat.format(new Date());
			String monthStartDay = curYearMonth + "01";
			int monthDays = curDate.getActualMaximum(Calendar.DAY_OF_MONTH);
			String monthEndDay = curYearMonth + monthDays;
			intent.setClass(MyScoreActivity.this,
					MyScoreRecordActivity.class);
			intent.putExtra("s_opdate", monthStartDay);
			intent.putExtra("e_opdate", monthEndDay);
			intent.putExtra("total", month_vol);
			startActivity(intent);
			break;
		case R.id.layout_total_vol:
			intent.setClass(this, MyScoreMonthListActivity.class);
			intent.putExtra("total", total_vol);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myscore);
		initViews();
		// Clears the application-wide isShowValueTip flag each time this screen is created.
		MyApplication.getInstance().isShowValueTip = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both loads run on every resume, not only on create, so the score and gift list are
		// fetched again whenever the screen comes back to the front.
		loadMyScore(true);
		loadGifts(true);
	}
}
