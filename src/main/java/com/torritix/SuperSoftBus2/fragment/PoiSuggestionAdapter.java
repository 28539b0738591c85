/*
 * Shows POI suggestion strings as ListView rows for FirstFragment, one row per string, using the
 * list_items layout. setSuggestions swaps the whole list and triggers a redraw. The focus
 * listeners pass an empty list to clear the rows.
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

class PoiSuggestionAdapter extends BaseAdapter {

	final FirstFragment fragment;

	private ArrayList<String> suggestions = new ArrayList<String>();

	private Context context;

	public PoiSuggestionAdapter(FirstFragment fragment,
			ArrayList<String> suggestions, Context context) {
		this.fragment = fragment;
		this.suggestions = suggestions;
		this.context = context;
	}

	public String getSuggestion(int position) {
		return suggestions.get(position);
	}

	/**
	 * The list is held by reference, so a caller that changes it later must call this again or
	 * notifyDataSetChanged itself for the rows to update.
	 */
	public void setSuggestions(ArrayList<String> suggestions) {
		this.suggestions = suggestions;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	@Override
	public Object getItem(int position) {
		return getSuggestion(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions. SuggestionClickListener uses the click position to index the POI
		// result, so row order must match the result's POI order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestionViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_items, null);
			holder = new SuggestionViewHolder(this);
			convertView.setTag(holder);
		} else {
			holder = (SuggestionViewHolder) convertView.getTag();
		}

		// The lookup also runs for recycled rows, so the holder is refreshed on every call.
		holder.text = (TextView) convertView.findViewById(R.id.tips_content);
		holder.text.setText(suggestions.get(position));
		return convertView;
	}
}
