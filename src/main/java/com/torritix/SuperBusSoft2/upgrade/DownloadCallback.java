package com.torritix.SuperBusSoft2.upgrade;

public interface DownloadCallback {
    /**
     * 下载进度变化回调
     *
     * @param progress 下载进度
     * @return 取消标记 - true:取消，false:继续
     */
    boolean onProgressChanged(int progress, int loaded, int total);
}
