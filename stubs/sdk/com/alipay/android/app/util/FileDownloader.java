// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.util.FileDownloader.
package com.alipay.android.app.util;

/**
 * Downloader of the Alipay client; only its progress callback is used.
 */
public class FileDownloader
{
    public interface IDownloadProgress
    {
        void downloadFail();

        void downloadProgress(float progress);

        void downloadSucess();
    }
}
