/*
 * Receives the outcome of the list query and updates the list screen. Data is appended on success.
 * A failure or an empty result shows a toast and disables the refresh view's footer.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.model.LoveToSeeData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

class LoveToSeeActivityHandler extends Handler {
    final LoveToSeeActivity loveToSeeActivity;

    LoveToSeeActivityHandler(final LoveToSeeActivity activity) {
        super();
        this.loveToSeeActivity = activity;
    }

    public void handleMessage(final Message msg) {
        // Runs first for every message, including codes that no case below matches.
        ProgDialogFactoryUtils.dismissDialog();
        switch (msg.what) {
            case LoveToSeeActivity.SUCCESS: {
                // msg.obj must be a LoveToSeeData, as LoveToSeeQueryCallback posts with SUCCESS.
                this.loveToSeeActivity.appendResults((LoveToSeeData)msg.obj);
                break;
            }
            case LoveToSeeActivity.FAILED: {
                ToastUtil.showToast(this.loveToSeeActivity, "\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                // The footer is disabled in both the failure and the no-data case, and existing
                // rows stay as they are.
                this.loveToSeeActivity.refreshView.setFootViewEnable(false);
                break;
            }
            case LoveToSeeActivity.NOTDATA: {
                ToastUtil.showToast(this.loveToSeeActivity, "\u6682\u65e0\u6570\u636e");
                this.loveToSeeActivity.refreshView.setFootViewEnable(false);
                break;
            }
        }
    }
}
