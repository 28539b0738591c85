/*
 * Feeds the saved bus-line search history to a ListView, one row per stored string, built from the
 * list_items layout with the text in its tips_content view. Rows are recycled through a holder
 * stored as the row view's tag.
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

class BusLineHistoryAdapter extends BaseAdapter {

	final SecondFragment fragment;

	/**
	 * The constructor replaces this empty list with the caller's list and keeps that same object.
	 * The list is raw, so each element is cast to String when read, and a non-String element
	 * throws ClassCastException in getLine or getView.
	 */
	private ArrayList lines = new ArrayList();

	private Context context;

	public BusLineHistoryAdapter(SecondFragment fragment,
			ArrayList<String> startHistoryList, Context context) {
		this.fragment = fragment;
		this.lines = startHistoryList;
		this.context = context;
	}

	public String getLine(int position) {
		return (String) lines.get(position);
	}

	@Override
	public int getCount() {
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		return getLine(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so id 3 is the fourth history entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BusLineHistoryViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_items, null);// 返回一个layout的View对象
			holder = new BusLineHistoryViewHolder(this);
			convertView.setTag(holder);// 把BusLineHistoryViewHolder对象存储在convertView中
		} else {

			holder = (BusLineHistoryViewHolder) convertView.getTag();
		}
		// The lookup also runs for recycled rows, so the holder is refreshed on every call.
		holder.text = (TextView) convertView.findViewById(R.id.tips_content);
		holder.text.setText((CharSequence) lines.get(position));
		return convertView;
	}
}
