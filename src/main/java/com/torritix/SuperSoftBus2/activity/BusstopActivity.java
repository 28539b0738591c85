/*
 * Shows one bus stop's name, line count and the lines passing it, all read from the launching
 * intent, then resolves a chosen line into full details through the AMap bus line search.
 * Resolution takes two asynchronous searches that both report back to onBusLineSearched. A search
 * by line name yields the item whose name matches the row at position, and a follow-up search by
 * that item's id yields stations, times and price. These are packed into a LineDetail and handed
 * to LineDetailActivity. The fields busLineQuery and position are the shared state, and both must
 * be set before a name search starts.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.torritix.SuperSoftBus2.model.BusstopList;
import com.torritix.SuperSoftBus2.model.LineData;
import com.torritix.SuperSoftBus2.model.LineDetail;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BusstopActivity extends BaseActivity implements OnBusLineSearchListener {
	private TextView busstop_name, search_count;
	private ListView search_list;
	ArrayList<LineData> data;
	BusLineQuery busLineQuery;
	int position;
	private String name, count;

	private void initView() {
		setLeftButton(new BusstopCloseListener(this));
		setTitle("车站详情");
		
		busstop_name = (TextView) findViewById(R.id.busstop_name);
		search_count = (TextView) findViewById(R.id.search_count);
		search_list = (ListView) findViewById(R.id.search_list);

		busstop_name.setText(name);
		search_count.setText("共" + count + "条线站");
		search_list.setAdapter(new BusstopLineAdapter(this, data, this));
		search_list.setOnItemClickListener(new BusstopLineClickListener(this));
	}

	private void initData() {
		// The intent must carry the "line_list" extra, because data.size() is called right after
		// and initView later binds data to the list.
		data = (ArrayList) getIntent().getSerializableExtra("line_list");
		name = getIntent().getStringExtra("name");
		count = getIntent().getStringExtra("count");
		Log.i("站点对应的线路信息    + " + data.size(), data.toString());
	}

	@Override
	public void onBusLineSearched(BusLineResult result, int rCode) {
		// Only code 0 reaches result parsing; every other code just shows a toast and leaves any
		// progress dialog open.
		if (rCode == 0) {
			try {
				// Results whose query is not the current busLineQuery are dropped, so a late
				// answer to an older search cannot open the wrong line.
				if (result != null && result.getQuery() != null && result.getQuery().equals(busLineQuery)) {
					if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
						// 按公交线路名字查询
						if (result.getPageCount() > 0 && result.getBusLines() != null && result.getBusLines().size() > 0) {
							for (BusLineItem item : result.getBusLines()) {
								// Only an exact name match continues. If no item matches, nothing
								// happens: no toast and no id search.
								if (item.getBusLineName().equals(data.get(position).name)) {
									String lineID = item.getBusLineId();// 得到该路公交的id，通过id查询该路公交详细信息
									// Replacing busLineQuery here is what lets the id search's own
									// callback pass the equality check above.
									busLineQuery = new BusLineQuery(lineID, BusLineQuery.SearchType.BY_LINE_ID, "020");// 第二个参数表示：通过公交线路id来查询
									BusLineSearch busLineSearch = new BusLineSearch(this, busLineQuery);
									busLineSearch.setOnBusLineSearchListener(this);
									busLineSearch.searchBusLineAsyn();
									break;
								}
							}
						}
					} else if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
						// 按公交线路id查询
						ProgDialogFactoryUtils.dismissDialog();
						if (result.getBusLines().size() != 0) {
							Intent intent = new Intent(this, LineDetailActivity.class);
							BusLineItem line_item = result.getBusLines().get(0);
							String name = data.get(position).name;
							String end = data.get(position).start_end;
							// This default is kept when the line has no first-bus time.
							String last_time = "00:00 - 00:00";
							if (line_item.getFirstBusTime() != null) {
								SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
								String first = sdf.format(line_item.getFirstBusTime());
								// When a first-bus time exists, the last-bus time is formatted
								// too; a null here would land in the catch block below.
								String last = sdf.format(line_item.getLastBusTime());
								last_time = first + " — " + last;
							}
							// The float is turned into text by string concatenation, so a price of
							// 2.0 shows as "2.0元".
							float price = line_item.getTotalPrice();
							ArrayList stoplist = new ArrayList();
							List<BusStationItem> stationlist = line_item.getBusStations();
							// Stops are numbered by their index in the station list, starting at
							// 0.
							for (int i = 0; i < stationlist.size(); i++) {
								BusStationItem item = stationlist.get(i);
								stoplist.add(new BusstopList(i, item.getBusStationName()));
							}

							LineDetail detail = new LineDetail(name, end, last_time, price + "元", stoplist, line_item.getBusLineId());
							intent.putExtra("line_detail", detail);
							startActivity(intent);
						} else {
							Toast.makeText(this, "没有相关的巴士信息", Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Any runtime failure while parsing or launching ends up here as a generic
				// search-error toast.
				e.printStackTrace();
				Toast.makeText(this, "搜索巴士信息异常", Toast.LENGTH_LONG).show();
			}

		} else if (rCode == 27) {
			// 网络错误
			Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show();
		} else if (rCode == 32) {
			// key 验证失败
			Toast.makeText(this, R.string.error_key, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, R.string.error_other, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busstop);

		// initData must run first, because initView reads data, name and count.
		initData();
		initView();

	}

}
