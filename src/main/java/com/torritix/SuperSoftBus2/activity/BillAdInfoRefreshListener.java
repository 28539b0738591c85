/*
 * Reloads bill ad info on click: shows a waiting progress dialog on the activity, then starts a
 * new BillAdLoginThread for it.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;

class BillAdInfoRefreshListener implements View.OnClickListener {
	final BillAdInfoActivity activity;

	BillAdInfoRefreshListener(BillAdInfoActivity billAdInfoActivity) {
		activity = billAdInfoActivity;
	}

	@Override
	public void onClick(View v) {
		ProgDialogFactoryUtils.createProgDialog(activity, "", activity.getResources().getString(R.string.waiting_for_date));
		// Each click starts its own thread, so repeated taps start repeated loads.
		new BillAdLoginThread(activity).start();
		
	}

}
