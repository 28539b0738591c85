/*
 * Binds gift records to rows on the score page, showing the value and score cost and wiring the
 * button to the exchange flow. Views are recycled through a GiftViewHolder kept in each row's tag.
 */
package com.torritix.SuperSoftBus2.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.model.GiftListData.QryResult;

import java.util.List;

/**
 * 
 * My Score - gift list adapter
 *
 */
class GiftListAdapter extends BaseAdapter {
	final MyScoreActivity activity;
	private List gifts;
	
	public GiftListAdapter(MyScoreActivity activity, List records) {
		this.activity = activity;
		this.gifts = records;
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}
	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		if (convertView == null) {
			holder = new GiftViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(R.layout.my_score_gift_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.score_gift_name);
			holder.exchangeButton = (Button) convertView.findViewById(R.id.score_exchage_button);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		
		QryResult data = (QryResult) gifts.get(position);
		
		// A null item or record leaves the row untouched, so a recycled view keeps the previous
		// row's text and listener.
		if (data != null && data.record != null) {
			final String value = data.record.value;
			
			holder.nameView.setText(value+"M流量");
				
			String score = data.record.score;
			// An empty or null score shows as 0; otherwise it passes through Double, so "50" shows
			// as "50.0", and a non-numeric string throws NumberFormatException.
			if (TextUtils.isEmpty(score))
				score = "0";
			else
				score = Double.valueOf(score).toString();
			holder.exchangeButton.setText(score+"积分");
			// A fresh listener is set on every bind, so a recycled button acts on this row's gift.
			holder.exchangeButton.setOnClickListener(new ExchangeClickListener(this, data, value));
		}
		return convertView;
	}
}
