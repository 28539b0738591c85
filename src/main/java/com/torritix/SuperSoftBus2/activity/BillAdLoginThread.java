/*
 * Background thread that creates the activity's customer util if it has none, then parses XML with
 * a random value and logs in. It reports XIAO_A_SUCCESS or XIAO_A_FAILED through the activity's
 * handler.
 */
package com.torritix.SuperSoftBus2.activity;

import com.torritix.SuperSoftBus2.util.StringUtils;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerUtil;

class BillAdLoginThread extends Thread {
    final BillAdInfoActivity activity;

    BillAdLoginThread(BillAdInfoActivity billAdInfoActivity) {
        activity = billAdInfoActivity;
    }

    public void run() {
        if (activity.customerUtil == null)
        {
            activity.customerUtil = new XiaoACustomerUtil(activity);
        }
        // The && short-circuits, so login is attempted only when parsing returned true.
        if (activity.customerUtil.xmlPullParseXML(StringUtils.getRandom()) && activity.customerUtil.doLoginOpenfire()) {
            activity.mHandler.sendEmptyMessage(BillAdInfoActivity.XIAO_A_SUCCESS);
        } else {
            activity.mHandler.sendEmptyMessage(BillAdInfoActivity.XIAO_A_FAILED);
        }
    }
}
