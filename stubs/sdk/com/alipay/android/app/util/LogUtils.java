// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.util.LogUtils.
package com.alipay.android.app.util;

import android.util.Log;

public class LogUtils
{
    public static void printExceptionStackTrace(Exception e)
    {
        Log.w("AliPay", e.toString(), e);
    }
}
