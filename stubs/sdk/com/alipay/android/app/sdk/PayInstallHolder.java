// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.sdk.PayInstallHolder.
package com.alipay.android.app.sdk;

/**
 * Gives the install dialog's cancel button (InstallCancelListener) the pay they act on.
 */
class PayInstallHolder
{
    final AliPay pay;

    PayInstallHolder(AliPay pay)
    {
        this.pay = pay;
    }
}
