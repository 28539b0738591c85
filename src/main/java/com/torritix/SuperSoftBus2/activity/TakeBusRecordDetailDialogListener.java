package com.torritix.SuperSoftBus2.activity;

import android.content.DialogInterface;

/**
 * Dismisses mPayEnd_Dg for any dialog button. Which button was pressed is ignored.
 */
class TakeBusRecordDetailDialogListener implements DialogInterface.OnClickListener {

	final TakeBusRecordDetailActivity activity;
	
	TakeBusRecordDetailDialogListener(TakeBusRecordDetailActivity takebusrecorddetailactivity) {
		super();
		 activity = takebusrecorddetailactivity;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.mPayEnd_Dg.dismiss();
	}
}
