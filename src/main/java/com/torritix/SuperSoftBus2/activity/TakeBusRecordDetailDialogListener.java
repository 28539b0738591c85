/*
 * Dismisses the activity's mPayEnd_Dg dialog whichever button was pressed; the activity itself
 * stays open.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

class TakeBusRecordDetailDialogListener implements DialogInterface.OnClickListener {

	final TakeBusRecordDetailActivity activity;
	
	TakeBusRecordDetailDialogListener(TakeBusRecordDetailActivity activity) {
		super();
		 this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.mPayEnd_Dg.dismiss();
	}
}
