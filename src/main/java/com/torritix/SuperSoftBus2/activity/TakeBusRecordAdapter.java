/*
 * Draws each QryResult of the ride history into a trade_history_item row: rate, fee and a
 * formatted ride time, with the fee on a red background with white text when status is "2" and
 * black text on the plain background otherwise. Each draw also gives the fee view a fresh
 * TakeBusRecordClickListener bound to that row's QryResult.
 */
package com.torritix.SuperSoftBus2.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData.QryResult;

import java.util.List;

class TakeBusRecordAdapter extends BaseAdapter {


	final TakeBusRecordActivity activity;
	private List<QryResult> records;

	public TakeBusRecordAdapter(TakeBusRecordActivity activity, List<QryResult> records) {
		super();
		this.activity = activity;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		TakeBusRecordViewHolder holder = null;
		// Views are looked up only for a new row; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			holder = new TakeBusRecordViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.trade_history_item, null);

			holder.rateView = (TextView) convertView
					.findViewById(R.id.article_subtitle);
			holder.feeView = (TextView) convertView
					.findViewById(R.id.article_fee);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.article_title);

			convertView.setTag(holder);
		} else {
			holder = (TakeBusRecordViewHolder) convertView.getTag();
		}

		QryResult result = records.get(position);
		
		// A null entry or one without a record leaves the recycled row's old texts and colours in
		// place.
		if (result != null && result.record != null) {
			holder.rateView.setText(result.record.rate);
			// Payway "A" shows the fee as given; any other payway appends 元, e.g. fee "2" shows as
			// 2元.
			if (result.record.payway.equals("A")) {
				holder.feeView.setText(result.record.fee);
			} else {
				holder.feeView.setText(result.record.fee + "元");
			}
			String tim = result.record.ridetime;
			// For 15 or more characters, chars 0-3, 4-5 and 6-7 are joined by '-', then two
			// spaces, then chars 9-10 and 11-12 joined by ':'; char 8 and everything from 13 on
			// are dropped, giving 17 characters. Shorter or empty values are shown unchanged.
			if (!TextUtils.isEmpty(result.record.ridetime)
					&& result.record.ridetime.length() >= 15) {
				StringBuilder str = new StringBuilder();
				str.append(tim.substring(0, 4)).append("-")
						.append(tim.substring(4, 6)).append("-")
						.append(tim.substring(6, 8)).append("  ")
						.append(tim.substring(9, 11)).append(":")
						.append(tim.substring(11, 13));
				tim = str.toString();
			}
			holder.timeView.setText(tim);
			if ("2".equals(result.record.status)) {
				holder.feeView.setBackgroundResource(R.drawable.price_bg_red);
				holder.feeView.setTextColor(Color.WHITE);
			} else {
				holder.feeView.setBackgroundResource(R.drawable.price_bg);
				holder.feeView.setTextColor(Color.BLACK);
			}
		}
		// Set on every draw, so a recycled row's fee view always clicks through to the QryResult
		// now at this position, even a null one.
		holder.feeView.setOnClickListener(new TakeBusRecordClickListener(this,result));
		return convertView;
	}
	
}
