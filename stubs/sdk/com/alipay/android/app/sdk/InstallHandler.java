// Stand-in for the Alipay client SDK (its jar is not available here): com.alipay.android.app.sdk.InstallHandler.
package com.alipay.android.app.sdk;

/**
 * Gives the end of an install (InstallSuccessRunnable) the pay they act on.
 */
class InstallHandler
{
    final AliPay pay;

    InstallHandler(AliPay pay)
    {
        this.pay = pay;
    }
}
