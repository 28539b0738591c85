// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.util.Utils.
package com.alipay.android.app.util;

import android.content.Context;
import android.webkit.URLUtil;

public class Utils
{
    /**
     * @return whether url is an http(s) address to download from
     */
    public static boolean isVerifyURL(String url)
    {
        return URLUtil.isNetworkUrl(url);
    }

    /**
     * Installs a downloaded Alipay client. Nothing is downloaded here (AliPay.downloadApk), so there
     * is nothing to install.
     */
    public static void installApk(Context context, String apkPath)
    {
    }
}
