/*
 * Row button listener that opens a confirmation dialog showing the gift's score cost and value;
 * nothing is exchanged until the user confirms through ExchangeConfirmListener.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

import com.torritix.SuperSoftBus2.model.GiftListData.QryResult;
import com.torritix.SuperSoftBus2.util.DialogUtils;

/**
 * 
 * My Score - click listener for exchange
 *
 */
class ExchangeClickListener implements View.OnClickListener {
	final GiftListAdapter adapter;
	private final QryResult result;
	private final String value;
	
	ExchangeClickListener(GiftListAdapter adapter, QryResult result, String value) {
		this.adapter = adapter;
		this.result = result;
		this.value = value;
	}

	@Override
	public void onClick(final View v) {
		// The same result and value go to the confirm listener, so the request uses the tapped
		// row.
		DialogUtils.showMyScoreTipDialog(adapter.activity, result.record.score, value,
				new ExchangeConfirmListener(this, result, value));
	}
}
