/*
 * Handles the cancel button on the download screen. For title_left it closes DownloadView, marks
 * any running download task as cancelled and clears the progress notification. Clicks from any
 * other view are ignored.
 */
package com.torritix.SuperBusSoft2.upgrade;

import android.view.View;

import com.torritix.SuperBusSoft2.R;

/** 取消下载消息响应 */
class CancelClickListener implements View.OnClickListener {
    final DownloadView activity;

    CancelClickListener(DownloadView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // The cancelled flag is what halts the download: ProgressCallback returns it to
                // the downloader, and DownloadHandler drops later messages once it is set.
                activity.finish();
                // 取消下载
                if (activity.downloadTask != null)
                    activity.downloadTask.cancelled = true;
                // 清除通知
                activity.manager
                        .cancel(R.drawable.v2_newicon_2014);// cancel(notification_id)
                break;

            default:
                break;
        }
    }
}
