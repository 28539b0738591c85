/*
 * Reloads the ride history from the first page when either the newbill or the billpay broadcast
 * arrives: it resets activity.startLine to 0, empties qryResults and calls queryRecords(true). Any
 * other action is logged and ignored.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class TakeBusRecordReceiver  extends BroadcastReceiver{

	final TakeBusRecordActivity activity;
	
	TakeBusRecordReceiver(TakeBusRecordActivity activity) {
		super();
		this.activity = activity;
	}
	
	 @Override
	 public void onReceive(Context context, Intent intent) {
     String action = intent.getAction();
     Log.i("Result","=====================>refresh");
     if("com.torritix.SuperSofeBus2.newbill".equals(action))
     {
     	// Resetting before the query means a late reply tagged with an earlier, non-zero offset is
     	// dropped by TakeBusRecordHandler.
     	activity.startLine = 0;
     	activity. qryResults.clear();
    	activity.queryRecords(true);
     }
     
     if("com.torritix.SuperSofeBus2.billpay".equals(action))
     {
     	activity.startLine = 0;
     	activity. qryResults.clear();
    	activity.queryRecords(true);
     }
 }
}
