/*
 * Runs the customer login off the main thread for the detail screen. It creates the activity's
 * XiaoACustomerUtil on first use and reports XIAO_A_SUCCESS or XIAO_A_FAILED through the
 * activity's updateHandler, where the UI work happens.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.util.StringUtils;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerUtil;

class LoveToSeeDetailLoginThread extends Thread {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailLoginThread(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    @Override
    public void run() {
        if (this.loveToSeeDetailActivity.customerUtil == null) {
            this.loveToSeeDetailActivity.customerUtil = new XiaoACustomerUtil(this.loveToSeeDetailActivity);
        }
        // && short-circuits: doLoginOpenfire runs only if parsing with a fresh random string
        // returns true, and either step returning false sends the failure code.
        if (this.loveToSeeDetailActivity.customerUtil.xmlPullParseXML(StringUtils.getRandom()) && this.loveToSeeDetailActivity.customerUtil.doLoginOpenfire()) {
            this.loveToSeeDetailActivity.updateHandler.sendEmptyMessage(LoveToSeeDetailActivity.XIAO_A_SUCCESS);
        }
        else {
            this.loveToSeeDetailActivity.updateHandler.sendEmptyMessage(LoveToSeeDetailActivity.XIAO_A_FAILED);
        }
    }
}
