/*
 * Binds monthly records to list rows, showing each month as year and month and the exchanged
 * volume with an M suffix. Rows are recycled through a MonthViewHolder kept in each view's tag, so
 * the child views are looked up only for newly inflated rows. It reuses the my_score_record_item
 * layout and its ids.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.MyScoreMonthRecordData.QryResult;

import java.util.List;

/**
 * 
 * Monthly record list adapter
 *
 */
class MonthListAdapter extends BaseAdapter {
	final MyScoreMonthListActivity activity;
	private Context context;
	private List records;
	
	public MonthListAdapter(MyScoreMonthListActivity activity, Context context, List records) {
		this.activity = activity;
		this.context = context;
		this.records = records;
	}
	
	@Override
	public int getCount() {
		return records.size();
	}
	@Override
	public Object getItem(int position) {
		return records.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthViewHolder holder;
		if (convertView == null) {
			holder = new MonthViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.my_score_record_item, null);
			holder.monthView = (TextView) convertView.findViewById(R.id.score_record_time);
			holder.volumeView = (TextView) convertView.findViewById(R.id.score_record_value);
			convertView.setTag(holder);
		} else {
			holder = (MonthViewHolder) convertView.getTag();
		}
		
		// Each item is cast to QryResult and read without null checks, so a null item or record
		// throws.
		QryResult data = (QryResult) records.get(position);
		
		String month = data.record.month;
		// month needs at least six characters: a yyyyMM value becomes yyyy年MM月, extra characters
		// are ignored, and a shorter string throws StringIndexOutOfBoundsException.
		String time = month.substring(0, 4) + "年"
				+ month.substring(4, 6) + "月";
		holder.monthView.setText(time);
		holder.volumeView.setText(data.record.exc_value + "M");
		return convertView;
	}
}
