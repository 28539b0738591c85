package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.view.View;

import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.model.TakeBusRecordData.QryResult;

/**
 * Opens payment only for a record with status 2. Other statuses ignore the click.
 */
class TakeBusRecordClickListener implements View.OnClickListener {

	final TakeBusRecordAdapter adapter;
	private final QryResult result;

	TakeBusRecordClickListener(TakeBusRecordAdapter takebusrecordadapter, QryResult result) {
		super();
		 adapter = takebusrecordadapter;
		this.result = result;
	}
	 @Override
	 public void onClick(View v) {
			// result and result.record must not be null here.
			if (result.record.status.equals("2")) {
				Intent intent = new Intent(adapter.activity.getApplicationContext(),
						PayActivity.class);
				// Passes the application's current mBillGetAdInfo rather than data from this
				// record.
				intent.putExtra("billInfo", MyApplication.getInstance().mBillGetAdInfo);
				adapter.activity.startActivity(intent);	
			}
	         }
}
