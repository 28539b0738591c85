/*
 * Turns numbered messages into UI work for the payment activity, on the looper of the thread that
 * created the handler. Code 1 parses a result string and, on one fixed status, confirms the bill
 * and closes the activity. Codes 2, 3 and 4 show a network toast, show the activity's payDialog,
 * or dismiss the shared progress dialog.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.torritix.SuperBusSoft2.control.FlashCardFactory;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.Result;

class AliPayHandler extends Handler {
    final AliPayActivity aliPayActivity;

    AliPayHandler(final AliPayActivity activity) {
        super();
        this.aliPayActivity = activity;
    }

    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the raw result String here; any other object type fails this
                // cast with ClassCastException.
                final Result resultObj = new Result((String)msg.obj);
                Log.d("Result", "memo:" + resultObj.getMemo() + "status:" + resultObj.getResultStatus());
                // Only an exact match with this fixed status string confirms the bill. Any other
                // status, including null, logs and leaves the activity open.
                if ("\u652f\u4ed8\u6210\u529f".equals(resultObj.getResultStatus())) {
                    // The bill is confirmed with the activity's mCasimUserresp, and the three
                    // application fields are set, before finish() is called.
                    FlashCardFactory.getDefaultAFC(null, null, null).setBillEnsure(this.aliPayActivity.mCasimUserresp);
                    MyApplication.getInstance().mBillGetAdInfo = "";
                    MyApplication.getInstance().isShowValueTip = true;
                    MyApplication.getInstance().mIsAlipayWapSuccess = true;
                    this.aliPayActivity.finish();
                    break;
                }
                break;
            }
            case 2: {
                Toast.makeText(this.aliPayActivity, "\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG).show();
                break;
            }
            case 3: {
                this.aliPayActivity.payDialog.show();
                break;
            }
            case 4: {
                ProgDialogFactoryUtils.dismissDialog();
                break;
            }
        }
    }
}
