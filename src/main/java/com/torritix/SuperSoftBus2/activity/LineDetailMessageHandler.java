/*
 * Handles collect-route results on the main thread. Every message first dismisses the progress
 * dialog. SUCCESS flips the activity to collected, swaps the button icon and appends a record to
 * the saved list, while FAILED only shows a toast.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.JSONHelper;
import com.torritix.SuperSoftBus2.model.RouteCollectData;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class LineDetailMessageHandler extends Handler {
    final LineDetailActivity activity;

    LineDetailMessageHandler(LineDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        ProgDialogFactoryUtils.dismissDialog();
        switch (msg.what) {
            default:
                return;
            case LineDetailActivity.SUCCESS:
                activity.isCollected = true;
                activity.setRightButton(R.drawable.btn_route_collect_s);
                ToastUtil.showToast(activity, "收藏成功");
                // The record pairs the stored card number with the line code. The list lives as
                // JSON under "routeCollect" in the busLogin preferences and starts from an empty
                // string when none is saved.
                HashMap userData = FileOperation.readDataFromSDcard(activity.getApplicationContext());
                SharedPreferences userSp = activity.getSharedPreferences("busLogin", Context.MODE_PRIVATE);
                String routeCollectStr = userSp.getString("routeCollect", "");
                ArrayList routeCollectList = JSONHelper.getList(routeCollectStr, RouteCollectData.class);
                routeCollectList.add(new RouteCollectData((String) userData.get("cardno"), activity.linecode, true));
                // commit writes synchronously, so the updated list is stored before the handler
                // returns.
                userSp.edit().putString("routeCollect", JSONHelper.getStringFromObject(routeCollectList)).commit();
                return;
            case LineDetailActivity.FAILED:
                ToastUtil.showToast(activity, "收藏失败");
                return;
        }
    }
}
