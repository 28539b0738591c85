/*
 * Runs on the looper of the thread that created it and turns TakeBusRecordCallback's messages into
 * UI: SUCCESS hands the page to activity.showRecords, while FAILED and NOTDATA each show a toast.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.model.TakeBusRecordData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

class TakeBusRecordHandler extends Handler {

	final TakeBusRecordActivity activity;
	
	TakeBusRecordHandler(TakeBusRecordActivity activity) {
		super();
		this.activity = activity;
	}
	 @Override
	 public void handleMessage(Message msg) {
         // Dismissed first for every message, unknown what values included, so the progress dialog
         // closes even when a page is dropped.
         ProgDialogFactoryUtils.dismissDialog();
                 switch (msg.what) {
                 case TakeBusRecordActivity.SUCCESS:
                         TakeBusRecordData data = (TakeBusRecordData)msg.obj;
                         // arg1 is the page's offset: a page for another offset than the list waits
                         // for (an earlier reload's) is dropped.
                         if (msg.arg1 == activity.startLine) {
                                 activity.showRecords(data);
                         }
                         break;
                 case TakeBusRecordActivity.FAILED:
                         // FAILED and NOTDATA only toast; startLine and the shown list stay as
                         // they are.
                         ToastUtil.showToast(activity, "获取数据失败");
                         break;
                 case TakeBusRecordActivity.NOTDATA:
                         ToastUtil.showToast(activity, "暂无数据");
                         break;
                 default:
                         break;
                 }

         }
}
