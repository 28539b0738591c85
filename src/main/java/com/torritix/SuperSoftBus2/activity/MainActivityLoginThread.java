/*
 * Background login for the main screen. It creates the activity's util if it is still null, parses
 * with a fresh random string, logs in, and posts XIAO_A_SUCCESS or XIAO_A_FAILED to mHandler.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.util.StringUtils;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerUtil;

class MainActivityLoginThread extends Thread {
    final MainActivity mainActivity;

    MainActivityLoginThread(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        if (this.mainActivity.customerUtil == null) {
            this.mainActivity.customerUtil = new XiaoACustomerUtil(this.mainActivity);
        }
        // The login call runs only after parsing returns true; either step returning false posts
        // the failure code.
        if (this.mainActivity.customerUtil.xmlPullParseXML(StringUtils.getRandom()) && this.mainActivity.customerUtil.doLoginOpenfire()) {
            this.mainActivity.mHandler.sendEmptyMessage(MainActivity.XIAO_A_SUCCESS);
        }
        else {
            this.mainActivity.mHandler.sendEmptyMessage(MainActivity.XIAO_A_FAILED);
        }
    }
}
