/*
 * Finishes TakeBusRecordActivity on any click of the view it is registered on, without checking
 * which view.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

class TakeBusRecordFinishListener implements View.OnClickListener {

	final TakeBusRecordActivity activity;
	
	TakeBusRecordFinishListener(TakeBusRecordActivity activity) {
		super();
		this.activity = activity;
	}
	 @Override
	 public void onClick(View v) {
			activity.finish();
         }
}
