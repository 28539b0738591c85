// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.sdk.PayDialogHelper.
package com.alipay.android.app.sdk;

/**
 * Gives the pay dialog's buttons (PayCancelListener, DownloadClickListener) the pay they act on.
 */
class PayDialogHelper
{
    final AliPay pay;

    PayDialogHelper(AliPay pay)
    {
        this.pay = pay;
    }
}
