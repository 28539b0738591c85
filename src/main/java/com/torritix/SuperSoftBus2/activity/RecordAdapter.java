/*
 * Binds exchange records to list rows, showing each record's time reformatted for display and its
 * value with an M suffix. Rows are recycled through a RecordViewHolder kept in the view's tag, so
 * findViewById runs only for newly inflated rows.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.MyScoreRecordData.QryResult;

import java.util.List;

/**
 * 
 * Record list adapter
 * 
 */
class RecordAdapter extends BaseAdapter {
	final MyScoreRecordActivity activity;
	private Context context;
	private List records;

	public RecordAdapter(MyScoreRecordActivity activity, Context context, List records) {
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
		RecordViewHolder holder;
		if (convertView == null) {
			holder = new RecordViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_score_record_item, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.score_record_time);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.score_record_value);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		// Items are cast to QryResult, and their record is read without a null check.
		QryResult data = (QryResult) records.get(position);

		// time
		String exctime = data.record.exctime;
		// exctime needs at least 13 characters. Characters 0-3, 4-5 and 6-7 are joined with dots,
		// index 8 is skipped, and 9-10 and 11-12 are joined with a colon, so yyyyMMdd?HHmm becomes
		// yyyy.MM.dd HH:mm; a shorter string throws StringIndexOutOfBoundsException.
		String time = exctime.substring(0, 4) + "."
				+ exctime.substring(4, 6) + "." + exctime.substring(6, 8)
				+ " " + exctime.substring(9, 11) + ":"
				+ exctime.substring(11, 13);
		holder.timeView.setText(time);
		// value
		holder.valueView.setText(data.record.value + "M");
		return convertView;
	}
}
