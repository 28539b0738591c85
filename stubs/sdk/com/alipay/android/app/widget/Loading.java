// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.widget.Loading.
package com.alipay.android.app.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * The "loading" dialog shown while downloading.
 */
public class Loading extends Dialog
{
    public Loading(Context context)
    {
        super(context);
    }
}
