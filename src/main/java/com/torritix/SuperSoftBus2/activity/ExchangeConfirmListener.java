/*
 * Confirm button handler of the exchange dialog: it closes the dialog and then asks
 * MyScoreActivity to exchange the gift, reaching the activity through the click listener's
 * adapter.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

import com.torritix.SuperSoftBus2.model.GiftListData.QryResult;

/**
 * 
 * My score - confirm listener for exchange
 *
 */
class ExchangeConfirmListener implements DialogInterface.OnClickListener {
	final ExchangeClickListener clickListener;
	private final QryResult result;
	private final String value;
	
	ExchangeConfirmListener(ExchangeClickListener clickListener, QryResult result, String value) {
		this.clickListener = clickListener;
		this.result = result;
		this.value = value;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Sends the gift code, value and score of the row captured when the dialog was opened.
		clickListener.adapter.activity.exchangeGift(
				result.record.giftcode, value, result.record.score);
	}
}
