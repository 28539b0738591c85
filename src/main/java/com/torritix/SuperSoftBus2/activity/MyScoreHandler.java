/*
 * Applies MyScoreActivity's request results to the UI. msg.what selects SUCCESS, FAILED or
 * NOTDATA, and arg1 selects the request: 0 for score summary, 1 for gift list and 2 for exchange,
 * as set by MyScoreCallback, GiftListCallback and ExchangeCallback.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.model.GiftListData;
import com.torritix.SuperSoftBus2.util.DialogUtils;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

/**
 * 
 * My score page - handler
 * 
 *
 */
class MyScoreHandler extends Handler {
	final MyScoreActivity activity;
	
	MyScoreHandler(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message dismisses the progress dialog first, even one that no case handles.
		ProgDialogFactoryUtils.dismissDialog();
		switch (msg.what) {
		case MyScoreActivity.SUCCESS://data
			if(0==msg.arg1){//score
				Bundle bundle = (Bundle) msg.obj;
				String total_score = bundle.getString("total_score");
				// The volumes are stored on the activity as well as shown, each with an M
				// appended.
				activity.total_vol = bundle.getString("total_vol");
				activity.month_vol = bundle.getString("month_vol");
				activity.tvMyScore.setText(total_score);
				activity.tvTotal.setText(activity.total_vol+"M");
				activity.tvMonthTotal.setText(activity.month_vol+"M");
			} else if(1 == msg.arg1){//gift
				GiftListData data = (GiftListData) msg.obj;
				activity.showGiftList(data);
			} else if(2 == msg.arg1){//exchange
				// A successful exchange reloads both the score and the gift list; msg.obj is the
				// amount ExchangeCallback was built with.
				activity.loadMyScore(false);
				activity.loadGifts(false);
				DialogUtils.showMsgDialog(activity, "你已成功兑换"+msg.obj.toString()+"M流量。");
			}
			break;
		case MyScoreActivity.FAILED://error
			if(0==msg.arg1){//score
				ToastUtil.showToast(activity, "获取我的积分失败");
			} else if(1 == msg.arg1){//gift
				ToastUtil.showToast(activity, "获取积分兑换流量礼物列表失败");
			} else if(2 == msg.arg1){//exchange
				DialogUtils.showMsgDialog(activity, "兑换失败。");
			}
			break;
		case MyScoreActivity.NOTDATA://empty
			// Only the gift list reports an empty result; NOTDATA for score or exchange only
			// closes the dialog.
			if(0==msg.arg1){//score
			} else if(1 == msg.arg1){//gift
				ToastUtil.showToast(activity, "暂无数据");
			} else if(2 == msg.arg1){//exchange
			}
			break;
		}
	}
}
