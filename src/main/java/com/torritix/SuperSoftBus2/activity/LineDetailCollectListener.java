/*
 * Collect button handler: when the line is already marked collected it only shows a toast,
 * otherwise it asks the activity to collect the route.
 */
package com.torritix.SuperSoftBus2.activity;

import android.view.View;

import com.torritix.SuperSoftBus2.util.ToastUtil;

class LineDetailCollectListener implements View.OnClickListener {
    final LineDetailActivity activity;

    LineDetailCollectListener(LineDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.isCollected)
            ToastUtil.showToast(activity, "该线路已经收藏");
        else
            activity.collectRoute();
    }
}
