/*
 * Holds a gift row's name label and exchange button, found once when the row is inflated and
 * reused when it is recycled.
 */
package com.torritix.SuperSoftBus2.activity;

import android.widget.Button;
import android.widget.TextView;

/**
 * 
 * Gift list view holder
 *
 */
class GiftViewHolder {
	final GiftListAdapter adapter;
	TextView nameView;
	// Exchange button
	Button exchangeButton;
	
	GiftViewHolder(GiftListAdapter adapter){
		this.adapter = adapter;
	}
}
