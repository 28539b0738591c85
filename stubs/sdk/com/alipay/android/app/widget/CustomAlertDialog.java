// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.widget.CustomAlertDialog.
package com.alipay.android.app.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The SDK's alert dialog; here the platform's.
 */
public class CustomAlertDialog
{
    public static class Builder extends AlertDialog.Builder
    {
        public Builder(Context context)
        {
            super(context);
        }
    }
}
