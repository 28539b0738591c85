/*
 * Applies exchange record results to MyScoreRecordActivity: SUCCESS passes the parsed
 * MyScoreRecordData to showRecords, while FAILED and NOTDATA each show a toast.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.model.MyScoreRecordData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

/**
 * 
 * My score record page - handler
 * 
 * 
 */
class MyScoreRecordHandler extends Handler {
	final MyScoreRecordActivity activity;

	MyScoreRecordHandler(MyScoreRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgDialogFactoryUtils.dismissDialog();
		// Only msg.what is read, so the arg1 values that RecordCallback sets have no effect here;
		// a what value not listed still dismisses the dialog.
		switch (msg.what) {
		case MyScoreRecordActivity.SUCCESS:
			MyScoreRecordData data = (MyScoreRecordData) msg.obj;
			activity.showRecords(data);
			break;
		case MyScoreRecordActivity.FAILED:
			ToastUtil.showToast(activity, "获取兑换记录失败");
			break;
		case MyScoreRecordActivity.NOTDATA:
			ToastUtil.showToast(activity, "暂无记录");
			break;
		}
	}
}
