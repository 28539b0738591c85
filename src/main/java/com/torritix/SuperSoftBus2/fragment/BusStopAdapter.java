/*
 * Shows one string per row, either a stop name or a history entry, in the list_items layout. It
 * reads the caller's list directly rather than a copy.
 */
package com.torritix.SuperSoftBus2.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;

import java.util.ArrayList;

/**
 * 公交站名或公交站搜索历史的列表适配器
 */
class BusStopAdapter extends BaseAdapter {

	final ThirdFragment fragment;

	/**
	 * The caller's list, not a copy.
	 */
	private ArrayList<String> stops;

	private Context context;

	public BusStopAdapter(ThirdFragment fragment, ArrayList<String> stops,
			Context context) {
		this.fragment = fragment;
		this.stops = stops;
		this.context = context;
	}

	@Override
	public int getCount() {
		return stops.size();
	}

	@Override
	public Object getItem(int position) {
		return stops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated view, and only its text is replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_items, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.tips_content);
		text.setText(stops.get(position));
		return convertView;
	}
}
