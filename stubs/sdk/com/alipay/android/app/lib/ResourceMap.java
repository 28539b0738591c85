// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.lib.ResourceMap.
package com.alipay.android.app.lib;

/**
 * The SDK's own texts.
 */
public class ResourceMap
{
    public static String getString_confirm_title()
    {
        return "提示";
    }

    public static String getString_cancel()
    {
        return "取消";
    }

    public static String getString_ensure()
    {
        return "确定";
    }
}
