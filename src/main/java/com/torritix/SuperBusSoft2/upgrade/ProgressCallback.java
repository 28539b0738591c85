/*
 * Forwards each progress report both to the task's publishProgress and to the activity's
 * notification handler. It returns the task's cancelled flag, where true tells the downloader to
 * stop.
 */
package com.torritix.SuperBusSoft2.upgrade;

/** 下载进度回调 */
class ProgressCallback implements DownloadCallback {
    final DownloadTask task;

    ProgressCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean onProgressChanged(int progress, int loaded, int total) {
        task.publishProgress(progress, loaded, total);// 进度通知
        task.activity.sendProgress(progress);// 进度通知
        return task.cancelled;
    }
}
