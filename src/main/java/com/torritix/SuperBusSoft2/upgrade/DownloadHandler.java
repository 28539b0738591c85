/*
 * Turns progress messages posted by DownloadView.sendProgress into notification updates on the
 * handler's thread. msg.arg1 carries a percentage: a negative value means failure, a value below
 * 100 moves the progress bar and 100 means done. Messages are dropped when there is no task or the
 * task has been cancelled.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.os.Handler;
import android.os.Message;

import com.torritix.SuperBusSoft2.R;

/** 下载进度消息处理 */
class DownloadHandler extends Handler {
    final DownloadView activity;
    DownloadHandler(DownloadView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.downloadTask == null || activity.downloadTask.cancelled)
            return;
        // A negative value replaces the notification text with a retry prompt. Tapping it reopens
        // DownloadView through pIntent.
        if (msg.arg1 < 0) {
            activity.notification.setLatestEventInfo(activity,
                    activity.getString(R.string.app_name), "下载失败,点击可重新下载",
                    activity.pIntent);
            activity.manager.notify(R.drawable.v2_newicon_2014,
                    activity.notification);
            return;
        }
        if (msg.arg1 < 100) {
            activity.view.setProgressBar(R.id.native_progressBar, 100,
                    msg.arg1, false);
            activity.view.setTextViewText(R.id.text_activity_pro, "下载" + msg.arg1
                    + "%");
            activity.manager.notify(R.drawable.v2_newicon_2014,
                    activity.notification);
        }
        // At exactly 100 the notification with id v2_newicon_2014 is cancelled. A value above 100
        // matches no branch and changes nothing.
        if (msg.arg1 == 100) {
            activity.view.setTextViewText(R.id.text_activity_pro, "下载完成");
            activity.manager.cancel(R.drawable.v2_newicon_2014);// cancel(notification_id)
        }
    }
}
