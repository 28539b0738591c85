/*
 * Applies monthly record results to MyScoreMonthListActivity: SUCCESS hands the parsed
 * MyScoreMonthRecordData to showMonthRecords, while FAILED and NOTDATA each show a toast.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.model.MyScoreMonthRecordData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

/**
 * 
 * Month list page - handler
 *
 */
class MyScoreMonthHandler extends Handler{
	final MyScoreMonthListActivity activity;
	
	MyScoreMonthHandler(MyScoreMonthListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed before the switch, so it closes on success, failure and
		// empty results alike.
		ProgDialogFactoryUtils.dismissDialog();
		switch(msg.what) {
		case MyScoreMonthListActivity.SUCCESS:
			MyScoreMonthRecordData data = (MyScoreMonthRecordData) msg.obj;
			activity.showMonthRecords(data);
			break;
		case MyScoreMonthListActivity.FAILED:
			ToastUtil.showToast(activity, "获取列表数据失败");
			break;
		case MyScoreMonthListActivity.NOTDATA:
			ToastUtil.showToast(activity, "暂无数据");
			break;
		}
	}
}
