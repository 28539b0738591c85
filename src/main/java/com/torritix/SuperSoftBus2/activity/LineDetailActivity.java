/*
 * Shows one bus line's number, end stops, fare, service hours and stop list, and lets the user
 * mark the line as collected. The data comes either ready-made from the "line_detail" intent
 * extra, or, when the intent action is "collect", from an asynchronous line-id search whose result
 * onBusLineSearched turns into a LineDetail. onCreate runs initView and then fillLineDetail, so in
 * the collect path the first fillLineDetail call finds line_details null and does nothing; the
 * callback calls it again once the data exists. fillLineDetail also sets linename and linecode,
 * which collectRoute sends with its request, and reads the stored collections to decide the star
 * state.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusLineSearch.OnBusLineSearchListener;
import com.amap.api.services.busline.BusStationItem;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.BaseActivity;
import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.BusstopList;
import com.torritix.SuperSoftBus2.model.DataGetter;
import com.torritix.SuperSoftBus2.model.LineDetail;
import com.torritix.SuperSoftBus2.model.RouteCollectData;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公交线路详情Activity 显示公交路线站点
 * 
 */

public class LineDetailActivity extends BaseActivity implements OnBusLineSearchListener{
	private ListView line_busstop_list;
	private LineDetail line_details;// 公交实体
	/**
	 * Stop entries (BusstopList) handed to BusStopAdapter; taken from line_details in
	 * fillLineDetail.
	 */
	private ArrayList busstops;// 站点列表数据
	/**
	 * Kept so onBusLineSearched can ignore results that belong to any other query object.
	 */
	private BusLineQuery busLineQuery;// 公交线路查询
	private TextView detail_number;// 公交线路编号
	private TextView detail_start_and_end;// 公交线路起始站点
	private TextView detail_fee;// 公交线路费用
	private TextView detail_begin_end;// 公交线路体次首末班车时间
	/**
	 * Set true only in fillLineDetail when a stored entry for this card and line is marked
	 * collected; the star button's listener checks it before collecting.
	 */
	boolean isCollected = false;
	private String action = "";
	private String linename;
	/**
	 * Line id from line_details, set in fillLineDetail; used both to match stored collections and
	 * as the id sent by collectRoute.
	 */
	String linecode;
	/**
	 * Constants with values 0 and 1, matching the message codes that detailHandler handles.
	 */
	static final int SUCCESS = 0, FAILED = 1;
	/**
	 * Every message closes the progress dialog first. 0 marks the line as collected and stores it
	 * under "routeCollect", 1 reports the failure.
	 */
	Handler detailHandler = new LineDetailMessageHandler(this);
	private void initView() {
		setLeftButton(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
		// The right button is enabled, given the empty-star drawable, and then a listener;
		// fillLineDetail swaps the drawable to the pushed star for collected lines.
		setTitle("线路详情");
		setRightButton(true);
		setRightButton(R.drawable.star_butt);
		// Taps only collect while the line is not yet collected. Once isCollected is true, taps do
		// nothing.
		setRightButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isCollected) {
					collectRoute();
				}
			}
		});
		detail_number = (TextView) findViewById(R.id.detail_number);
		detail_start_and_end = (TextView) findViewById(R.id.detail_start_and_end);
		detail_fee = (TextView) findViewById(R.id.detail_fee);
		detail_begin_end = (TextView) findViewById(R.id.detail_start_time_and_end_time);

		// 如果是收藏的线路查询调用Intent.action字段值: collect
		Intent intent = getIntent();
		// getAction() may return null; calling equals on the literal keeps that case on the normal
		// path without an exception.
		action = intent.getAction();
		if ("collect".equals(action)) {
			// The search key is the line id from the "id" extra; the name shown later comes from
			// the separate "name" extra.
			busLineQuery = new BusLineQuery(intent.getStringExtra("id"),
					BusLineQuery.SearchType.BY_LINE_ID, "020");
			BusLineSearch busLineSearch = new BusLineSearch(this,
					busLineQuery);
			busLineSearch.setOnBusLineSearchListener(this);
			busLineSearch.searchBusLineAsyn();
			// The dialog is opened after the search starts and is dismissed at the top of
			// onBusLineSearched, whatever the result code.
			ProgDialogFactoryUtils.createProgDialog(this, "", getResources().getString(R.string.query_data_tips));

		} else {// 否则为正常查询
			// On this path line_details is ready before onCreate calls fillLineDetail, so the view
			// is filled straight away.
			line_details = (LineDetail) getIntent().getSerializableExtra(
					"line_detail");
		}

	}

	private void fillLineDetail() {
		// Null in the collect path until the search callback builds the LineDetail.
		if (line_details != null) {
			busstops = line_details.busstops;
			linename = line_details.name;
			linecode = line_details.id;
			line_busstop_list = (ListView) findViewById(R.id.bus_stops_list);
			line_busstop_list.setAdapter(new BusStopAdapter(this, busstops,
					this));

			// Only the text before the first "(" is shown; for a name such as "12(A--B)" the
			// number field shows "12".
			detail_number.setText(line_details.name.split("\\(")[0]);// 公交路线编号
			detail_start_and_end.setText(line_details.start_end);// 公交路线始末站点
			detail_fee.setText(line_details.fee);// 公交路线费用
			detail_begin_end.setText(line_details.begin_end);// 公交路线时间
			// Supplies the "cardno" value that stored collections are matched against.
			HashMap<String, String> map = FileOperation
					.readDataFromSDcard(getApplicationContext());
			SharedPreferences spf = getSharedPreferences("busLogin", MODE_PRIVATE);
			// Collections are stored as a JSON list under "routeCollect"; "" is the default when
			// nothing has been saved.
			String infos = spf.getString("routeCollect", "");
			List<RouteCollectData> mCollectDatas = JSONHelper.getList(infos,
					RouteCollectData.class);
			// The first entry matching both card number and line code decides the star; if that
			// entry is not marked collected the loop still stops and the star stays empty.
			for (int i = 0; i < mCollectDatas.size(); i++) {
				if (mCollectDatas.get(i).getCardno().equals(map.get("cardno"))&& mCollectDatas.get(i).getLineCode().equals(linecode)) {
					if (mCollectDatas.get(i).isCollect()) {
						setRightButton(R.drawable.star_push);
						isCollected = true;
					}
					return;
				}
			}
			
		}
	}
	
    /**
     * 收藏路线    
     */
    final void collectRoute() {
		// The progress dialog is closed by detailHandler when a message arrives.
		ProgDialogFactoryUtils.createProgDialog(LineDetailActivity.this, "", getResources().getString(R.string.query_data_tips));
		DataGetter getter = new DataGetter(LineDetailActivity.this);
		// linecode and linename are only set after fillLineDetail has run with non-null
		// line_details, so they are empty before the line data is shown.
		getter.doCollectRoute(new LineDetailNetCallback(this), "广州", linecode, linename);		
	}
	/**
	 * 此方法是查询公交详细信息的回调方法
	 * 
	 * @param result 查询结果
	 * @param rCode 返回结果成功或者失败的响应码。0为成功，其他为失败
	 */
	@Override
	public void onBusLineSearched(BusLineResult result, int rCode) {
		// Dismissing first means every branch below, including the exception path, leaves no
		// progress dialog open.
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
						// Only the first returned bus line is used.
						if(result.getBusLines().size()!= 0){
							BusLineItem line = result.getBusLines().get(0);
							String name = getIntent().getStringExtra("name");
							// The part after "(" gives the end stops: "12(A--B)" yields parts[1]
							// "A--B)", the last character is dropped to give "A--B", and "--"
							// becomes " ~ ", so the result is "A ~ B". Without "(" the end-stop
							// text stays empty.
							String parts[] =  name.split("[(]");
							String startEnd = "";
							if (parts.length > 1) {
								startEnd = parts[1].substring(0, parts[1].length() - 1);
								startEnd = startEnd.replace("--", " ~ ");
							}
							// "00:00" is kept for both times when the search gives no first-bus
							// time; the last-bus time is formatted only when the first-bus time is
							// present.
							String beginTime = "00:00";
							String endTime = "00:00";
							if(line.getFirstBusTime()!=null){
								SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
								beginTime = sf.format(line.getFirstBusTime());
								endTime = sf.format(line.getLastBusTime());
							}
							// The fare text is String.valueOf of the float plus "元", so 2 becomes
							// "2.0元".
							float price = line.getTotalPrice();
							ArrayList<BusstopList> bsl = new ArrayList<BusstopList>();
							List<BusStationItem> stationItems = line.getBusStations();
							// Stops are numbered by their list index, starting at 0.
							for(int i = 0;i < stationItems.size();i++){
								BusstopList bs = new BusstopList(i, stationItems.get(i).getBusStationName());
								bsl.add(bs);
							}

							// The line id from the search result becomes line_details.id and so
							// the linecode used for collection matching.
							line_details = new LineDetail(name, startEnd,beginTime + " ~ "+ endTime ,String.valueOf(price)+"元",bsl,line.getBusLineId());
							fillLineDetail();
						}else{
							Toast.makeText(LineDetailActivity.this,"没有相关巴士信息", Toast.LENGTH_LONG).show();
						}
						
					}
				
				}else{
					Toast.makeText(LineDetailActivity.this, R.string.no_result, Toast.LENGTH_LONG)
							.show();
				}
			}else if(rCode == 27){
				Toast.makeText(LineDetailActivity.this, R.string.error_network,
						Toast.LENGTH_LONG).show();
			}else if(rCode == 32){
				Toast.makeText(LineDetailActivity.this, R.string.error_key, Toast.LENGTH_LONG)
						.show();
			}else{
				Toast.makeText(LineDetailActivity.this, R.string.error_other,	Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception while building the detail, for example a missing "name" extra making
			// name.split throw, ends here with a generic toast.
			e.printStackTrace();
			Toast.makeText(this, "搜索巴士信息异常", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before fillLineDetail because fillLineDetail writes to the TextViews
		// that initView looks up.
		setContentView(R.layout.activity_line_detail);
		initView();
		fillLineDetail();
	}
}
