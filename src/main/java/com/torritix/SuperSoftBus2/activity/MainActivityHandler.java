/*
 * Turns messages from the main screen's login thread and app-info callback into UI work on the
 * handler's thread. The cases are a login failure toast, opening the customer screen, an upgrade
 * check, and a server-error toast for code 10.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torritix.SuperBusSoft2.upgrade.UpgradeUtils;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerActivity;

class MainActivityHandler extends Handler {
    final MainActivity mainActivity;

    MainActivityHandler(final MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    public void handleMessage(final Message msg) {
        // Runs for every message, including codes such as APP_INFO_FAILED that have no case below.
        ProgDialogFactoryUtils.dismissDialog();
        switch (msg.what) {
            case MainActivity.XIAO_A_FAILED: {
                Toast.makeText(this.mainActivity, this.mainActivity.getString(R.string.xiao_a_login_fail), Toast.LENGTH_SHORT).show();
                break;
            }
            case MainActivity.XIAO_A_SUCCESS: {
                final Intent intent = new Intent(this.mainActivity, XiaoACustomerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mainActivity.startActivity(intent);
                break;
            }
            case MainActivity.APP_INFO_SUCCESS: {
                // MainActivityUpdateCallback posts this only after storing the new AppInfoData in
                // MyApplication.
                UpgradeUtils.checkNewVersion(this.mainActivity, false);
                break;
            }
            // MainActivityUpdateCallback posts code 10 when the reply equals its fixed
            // system-error text.
            case 10: {
                Toast.makeText(this.mainActivity, "\u670d\u52a1\u5668\u51fa\u9519\uff0c\u8bf7\u8054\u7cfb\u5f00\u53d1\u4eba\u5458", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
