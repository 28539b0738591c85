package com.torritix.SuperSoftBus2.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.busline.BusStationItem;
import com.torritix.SuperSoftBus2.activity.BusstopActivity;
import com.torritix.SuperSoftBus2.util.MapDataUtil;

import java.util.ArrayList;

/**
 * 
 * 公交站列表各选项的点击事件
 */
class BusStopClickListener implements AdapterView.OnItemClickListener {

	final ThirdFragment fragment;

	BusStopClickListener(ThirdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows hold plain names for both history entries and stations.
		String name = (String) fragment.adapter.getItem(position);

		// A history row: search its name again, silently.
		if (fragment.stationItems == null) {
			fragment.search_busstop.setText(name);
			fragment.searchBusStops();
			return;
		}

		// A station: the lines of every found station of that name.
		ArrayList<BusStationItem> stations = new ArrayList<BusStationItem>();
		// Several found stations can share one name, and every one matching the tapped name is
		// gathered so that the next screen lists the lines of all of them.
		for (Object item : fragment.stationItems) {
			if (name.equals(((BusStationItem) item).getBusStationName())) {
				stations.add((BusStationItem) item);
			}
		}
		ArrayList lines = MapDataUtil.decodeBusStationData(stations);

		Intent intent = new Intent(fragment.getActivity(), BusstopActivity.class);
		intent.putExtra("line_list", lines);
		intent.putExtra("name", name);
		// BusstopActivity reads the count with getStringExtra.
		intent.putExtra("count", String.valueOf(lines.size()));
		fragment.getActivity().startActivity(intent);
	}
}
