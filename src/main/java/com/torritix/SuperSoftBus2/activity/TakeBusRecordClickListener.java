/*
 * Opens PayActivity from a fee view click, but only for a record whose status is "2", passing the
 * application's mBillGetAdInfo as the billInfo extra instead of anything from the clicked record.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.view.View;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData.QryResult;

class TakeBusRecordClickListener implements View.OnClickListener {

	final TakeBusRecordAdapter adapter;
	private final QryResult result;

	TakeBusRecordClickListener(TakeBusRecordAdapter adapter, QryResult result) {
		super();
		 this.adapter = adapter;
		this.result = result;
	}
	 @Override
	 public void onClick(View v) {
			// A null entry or one without a record (drawn blank) ignores the click too.
			if (result != null && result.record != null && "2".equals(result.record.status)) {
				// The intent is built with the application context but started by the activity, so
				// no new-task flag is needed.
				Intent intent = new Intent(adapter.activity.getApplicationContext(),
						PayActivity.class);
				intent.putExtra("billInfo", MyApplication.getInstance().mBillGetAdInfo);
				adapter.activity.startActivity(intent);	
			}
	         }
}
