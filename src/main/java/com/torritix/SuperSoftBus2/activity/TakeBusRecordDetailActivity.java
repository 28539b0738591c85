/*
 * Shows one ride record from the "qryResult" extra as a four-row name/content list: fee, line,
 * ride time and points earned. Pay way "A" shows the fee with no 元 unit and zero points. The pay
 * button is visible only for status "2". A payment-success dialog is built up front and shown when
 * a later activity result returns RESULT_OK.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘车记录详细信息界面
 */
public class TakeBusRecordDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btnPay;
	private ListView lv;
	private SimpleAdapter adapter;
	/**
	 * Built in showDetail only when the record is present, so it stays null otherwise.
	 */
	CusDialog mPayEnd_Dg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_detail);

		initViews();

		showDetail();
	}

	private void initViews() {
		setTitle("记录详情");
		setLeftButton(new TakeBusRecordDetailFinishListener(this));

		lv = (ListView) findViewById(R.id.recorddetail_listview);
		btnPay = (Button) findViewById(R.id.btn_pay);
		btnPay.setOnClickListener(this);
	}


	private void showDetail() {
		TakeBusRecordData.QryResult qryResult = (TakeBusRecordData.QryResult) getIntent().getSerializableExtra(
				"qryResult");
		if (null != qryResult && null != qryResult.record) {
			Log.i("qryResult=========", qryResult.record.toString());
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", "车费");
			if (qryResult.record.payway.equals("A")) {
				map.put("content", qryResult.record.fee);
			} else {
				map.put("content", qryResult.record.fee + "元");
			}
			data.add(map);

			map = new HashMap<String, String>();
			map.put("name", "车辆");
			map.put("content", qryResult.record.linename);
			data.add(map);

			map = new HashMap<String, String>();
			map.put("name", "时间");
			String time = qryResult.record.ridetime;
			
			// 添加“.”
			if (!TextUtils.isEmpty(time)) {
				// Takes characters 0–3, 4–5 and 6–7 as the date parts, skips index 8, and takes
				// 9–10 and 11–12 as hour and minute, giving "yyyy.MM.dd HH:mm". A string shorter
				// than 13 characters throws StringIndexOutOfBoundsException.
				time = time.substring(0, 4) + "." + time.substring(4, 6)
						+ "." + time.substring(6, 8) + " "
						+ time.substring(9, 11) + ":"
						+ time.substring(11, 13);
			}					
			
			map.put("content", time);
			data.add(map);

			// 支付方式为A时显示为零积分		
			map = new HashMap<String, String>();
			map.put("name", "获得积分");		
			if (qryResult.record.payway.equals("A")) {
				map.put("content", 0 + "分");
			} else {
				map.put("content", qryResult.record.value + "分");
			}						
			data.add(map);						
	
			adapter = new SimpleAdapter(this, data,
					R.layout.record_detail_item, new String[] { "name",
							"content" },
					new int[] { R.id.detail_name, R.id.detail_content });

			lv.setAdapter(adapter);

			// The constant is on the left of equals, so a null status hides the button instead of
			// throwing.
			if ("2".equals(qryResult.record.status)) {
				btnPay.setVisibility(View.VISIBLE);
			} else {
				btnPay.setVisibility(View.GONE);
			}
			
			// The message reads mBusScore now, when the dialog is built, not when it is later
			// shown.
			mPayEnd_Dg = new CusDialog.Builder(getApplicationContext())
			.setTitle("支付成功")
			.setMessage("支付车费成功，你获得了" + MyApplication.getInstance().mBusScore + "积分")
			.setPositiveButton("确定", new TakeBusRecordDetailDialogListener(TakeBusRecordDetailActivity.this))
			.create();
			
		} else {
			ToastUtil.showToast(TakeBusRecordDetailActivity.this, "获取数据失败");
		}

	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:

			break;
		}
	}
	
	/**
	 * Only resultCode is checked, not requestCode, so any activity started from here that returns
	 * RESULT_OK shows the dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		case Activity.RESULT_OK:
			Log.i("TakeBusRecordDetail=========","onActivityResult");
			mPayEnd_Dg.show();
			break;
		}
		
	}
}
