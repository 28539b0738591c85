/*
 * Lists bus lines passed in as the "line_list" intent extra and opens LineDetailActivity for a
 * chosen line once its id search returns. Taps are handled by LineItemClickListener; the results
 * arrive in onBusLineSearched, which reads the package-visible fields busLineQuery and position.
 * Whatever starts a search must set both first, since the callback ignores results for other
 * queries and takes the line's name and end stops from lineData at that position. The detail
 * screen gets a ready LineDetail, so it takes its normal, non-search path.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch.OnBusLineSearchListener;
import com.amap.api.services.busline.BusStationItem;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.model.BusstopList;
import com.torritix.SuperSoftBus2.model.LineData;
import com.torritix.SuperSoftBus2.model.LineDetail;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 线路数据展示
 *
 */
public class LineListActivity extends BaseActivity implements
		OnBusLineSearchListener {
	private ListView line_list;// 显示线路列表
	/**
	 * Raw list of LineData entries, cast one by one in the search callback.
	 */
	ArrayList lineData;// 显示线路列表数据
	BusLineQuery busLineQuery;// 公交路线查询
	/**
	 * Index into lineData of the line whose search result is awaited.
	 */
	int position;

	/**
	 * 读取传入的线路列表数据
	 */
	private void readLineData() {

		try {
			// If reading the extra throws, the trace is printed and lineData stays null.
			lineData = (ArrayList) getIntent().getSerializableExtra("line_list");
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	private void initList() {
		setLeftButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setTitle("线路搜索");
		line_list = (ListView) findViewById(R.id.line_list);
		// The adapter gets the list read by readLineData, which onCreate runs first.
		line_list.setAdapter(new LineListAdapter(this, lineData,this));
		line_list.setOnItemClickListener(new LineItemClickListener(this));
	}

	/**
	 * 此方法是查询公交详细信息的回调方法
	 * 
	 * @param result 查询结果
	 * @param rCode 返回结果成功或者失败的响应码。0为成功，其他为失败
	 */
	@Override
	public void onBusLineSearched(BusLineResult result, int rCode) {
		// Closes the progress dialog before any branch, so error paths leave none open.
		ProgDialogFactoryUtils.dismissDialog();
		try {
			if (rCode == 0) {
				if (result != null && result.getQuery() != null
						&& result.getQuery().equals(busLineQuery)) {
					if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
						if (result.getPageCount() > 0
								&& result.getBusLines() != null) {
							// 按线路名查询的结果暂不处理
							if (result.getBusLines().size() != 0) {
							}
						}
					} else if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
						if(result.getBusLines().size()!= 0){
							Intent detail = new Intent(this, LineDetailActivity.class);
							BusLineItem line = result.getBusLines().get(0);
							// Name and end stops come from the tapped list entry; only times,
							// fare, stops and id come from the search.
							String name = ((LineData) lineData.get(position)).name;
							String start_end = ((LineData) lineData.get(position)).start_end;
							// The default is kept when no first-bus time is returned; otherwise
							// the times are joined with " —— ", e.g. "06:00 —— 22:30".
							String beginEnd = "00:00 ~ 00:00";
							if(line.getFirstBusTime()!=null){
								SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
								beginEnd = sf.format(line.getFirstBusTime()) + " —— " + sf.format(line.getLastBusTime());
							}
							// Fare text is String.valueOf of the float plus "元", e.g. "2.0元".
							float price = line.getTotalPrice();
							ArrayList<BusstopList> bsl = new ArrayList<BusstopList>();
							List<BusStationItem> stationItems = line.getBusStations();
							// Stops are numbered by list index from 0.
							for(int i = 0;i < stationItems.size();i++){
								BusstopList bs = new BusstopList(i, stationItems.get(i).getBusStationName());
								bsl.add(bs);
							}

							LineDetail mLineDetail = new LineDetail(name, start_end,
									beginEnd ,String.valueOf(price)+"元",
									bsl,line.getBusLineId());
							// The LineDetail goes as the "line_detail" serializable extra that
							// LineDetailActivity reads on its normal path.
							Intent in = detail.putExtra("line_detail", mLineDetail);
							startActivity(in);
						}else{
							Toast.makeText(LineListActivity.this,"没有相关巴士信息", Toast.LENGTH_LONG).show();
						}
						
					}
				
				}else{
					Toast.makeText(LineListActivity.this, R.string.no_result, Toast.LENGTH_LONG)
					.show();

				}

			}else if (rCode == 27) {
				Toast.makeText(LineListActivity.this, R.string.error_network,
						Toast.LENGTH_LONG).show();
			}else if (rCode == 32) {
				Toast.makeText(LineListActivity.this, R.string.error_key, Toast.LENGTH_LONG)
						.show();
			}else{
				Toast.makeText(LineListActivity.this, R.string.error_other,
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception while building the detail, such as a position outside lineData, is
			// reported with a generic toast.
			e.printStackTrace();
			Toast.makeText(this, "搜索巴士信息异常", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_list);
		// readLineData runs before initList because the adapter is built from lineData.
		readLineData();// 读取线路列表数据
		initList();// 初始化list
	}

}
