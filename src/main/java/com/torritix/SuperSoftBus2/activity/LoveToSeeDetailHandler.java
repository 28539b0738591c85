/*
 * Handles messages for the detail screen on the handler's thread. Praise results arrive as SUCCESS
 * or FAILED, with the praise type in arg1 and the server's value string in obj. The login thread
 * posts the XIAO_A codes. UPDATE_TIME recomputes the video's remaining time for the label. The
 * shared progress dialog is dismissed before any case runs.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.util.ToastUtil;
import com.torritix.SuperSoftBus2.xiaoa.XiaoACustomerActivity;

class LoveToSeeDetailHandler extends Handler {
    final LoveToSeeDetailActivity loveToSeeDetailActivity;

    LoveToSeeDetailHandler(final LoveToSeeDetailActivity activity) {
        super();
        this.loveToSeeDetailActivity = activity;
    }

    public void handleMessage(final Message msg) {
        ProgDialogFactoryUtils.dismissDialog();
        switch (msg.what) {
            case LoveToSeeDetailActivity.SUCCESS: {
                // arg1 selects the action: 0 does nothing, 1 handles a points award, and 2 marks
                // the item as collected. Any other value falls through with no effect.
                if (msg.arg1 == 0) {
                    break;
                }
                if (msg.arg1 == 1) {
                    // isFirst is cleared even when the award turns out to be zero.
                    this.loveToSeeDetailActivity.isFirst = false;
                    // Empty text counts as 0.0. For example, "" gives no toast, while "5" sets
                    // isShowValueTip and toasts fixed text around 5. Text that is not a number
                    // makes Double.valueOf throw NumberFormatException.
                    final double value = TextUtils.isEmpty(msg.obj.toString()) ? 0.0 : Double.valueOf(msg.obj.toString());
                    if (value != 0.0) {
                        MyApplication.getInstance().isShowValueTip = true;
                        ToastUtil.showToast(this.loveToSeeDetailActivity, "\u606d\u559c\u4f60\uff0c\u83b7\u5f97\u4e86" + msg.obj.toString() + "\u79ef\u5206");
                        break;
                    }
                    break;
                }
                else if (msg.arg1 == 2) {
                    // For type 2, the collected flag, the button icon and the count label are all
                    // updated; the label shows the value string from obj.
                    this.loveToSeeDetailActivity.isSupport = true;
                    this.loveToSeeDetailActivity.btnCollect.setBackgroundResource(R.drawable.icon_ikan_collect);
                    this.loveToSeeDetailActivity.tvCollect.setText(msg.obj.toString());
                    break;
                }
                break;
            }
            case LoveToSeeDetailActivity.FAILED: {
                // Only a type 2 failure is shown to the user; types 0 and 1 end with no visible
                // change.
                if (msg.arg1 == 0) {
                    break;
                }
                if (msg.arg1 != 1) {
                    if (msg.arg1 == 2) {
                        ToastUtil.showToast(this.loveToSeeDetailActivity, "\u70b9\u8d5e\u5931\u8d25");
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case LoveToSeeDetailActivity.XIAO_A_FAILED: {
                Toast.makeText(this.loveToSeeDetailActivity, this.loveToSeeDetailActivity.getString(R.string.xiao_a_login_fail), Toast.LENGTH_SHORT).show();
                break;
            }
            case LoveToSeeDetailActivity.XIAO_A_SUCCESS: {
                // Once the login thread reports success, opens XiaoACustomerActivity with
                // FLAG_ACTIVITY_NEW_TASK added.
                final Intent intent = new Intent(this.loveToSeeDetailActivity, XiaoACustomerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.loveToSeeDetailActivity.startActivity(intent);
                break;
            }
            case LoveToSeeDetailActivity.UPDATE_TIME: {
                Log.d("Result", "duration:" + this.loveToSeeDetailActivity.mVideoView.getDuration() + "," + this.loveToSeeDetailActivity.mVideoView.getCurrentPosition());
                // Remaining milliseconds = duration minus position. For example, 30000 - 12500 =
                // 17500, shown as 17 by integer division, with a fixed suffix.
                final int time = this.loveToSeeDetailActivity.mVideoView.getDuration() - this.loveToSeeDetailActivity.mVideoView.getCurrentPosition();
                if (time > 0) {
                    this.loveToSeeDetailActivity.tvTime.setText(String.valueOf(time / 1000) + "\u79d2");
                    break;
                }
                // At zero or below, the label is cleared and isUpdateTime is reset. VideoView
                // reports a duration of -1 before the video is prepared, which also lands here.
                this.loveToSeeDetailActivity.tvTime.setText("");
                this.loveToSeeDetailActivity.isUpdateTime = false;
                break;
            }
        }
    }
}
