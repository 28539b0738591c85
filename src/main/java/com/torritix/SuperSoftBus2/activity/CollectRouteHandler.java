/*
 * Handler for the saved-routes screen that receives the outcomes posted by the response callback.
 * It shows the data on SUCCESS, or a toast on FAILED or NOTDATA.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperSoftBus2.model.CollectRouteData;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;

class CollectRouteHandler extends Handler {
    final CollectRouteActivity activity;

    CollectRouteHandler(CollectRouteActivity collectRouteActivity) {
        activity = collectRouteActivity;
    }

    public void handleMessage(Message message) {
        // Dismissing before the switch means every message, including unknown codes, closes the
        // progress dialog.
        ProgDialogFactoryUtils.dismissDialog();
        switch (message.what) {
            case CollectRouteActivity.SUCCESS:
                // SUCCESS messages must carry a CollectRouteData in obj.
                activity.showResult((CollectRouteData)message.obj);
                return;
            case CollectRouteActivity.FAILED:
                ToastUtil.showToast(activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25");
                return;
            case CollectRouteActivity.NOTDATA:
                ToastUtil.showToast(activity, "\u6682\u65E0\u6536\u85CF\u8BB0\u5F55");
                return;
            default:
                return;
        }
    }
}
