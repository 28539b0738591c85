/*
 * Positive-button handler for a dialog owned by PayDialogHelper. It starts the apk download
 * through AliPay.downloadApk when the download url passes Utils.isVerifyURL, and otherwise opens
 * WapPayActivity with the pay url and timeout in a Bundle.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.util.Utils;

class DownloadClickListener implements DialogInterface.OnClickListener
{
  final PayDialogHelper helper;

  /**
   * Constructor.
   * 
   * @param helper
   */
  DownloadClickListener(PayDialogHelper helper)
  {
    this.helper = helper;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * android.content.DialogInterface.OnClickListener#onClick(DialogInterface,
   * int)
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // mDownloadUrl is read when the button is clicked, so the check sees whatever the AliPay
    // instance holds at that moment.
    if (Utils.isVerifyURL(helper.pay.mDownloadUrl))
    {
      this.helper.pay.downloadApk();
    }
    else
    {
      // no valid download url, fall back to wap pay.
      Intent intent = new Intent(this.helper.pay.mContext, WapPayActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("url", this.helper.pay.mUrl);
      bundle.putInt("timeout", this.helper.pay.mTimeout);
      intent.putExtras(bundle);
      this.helper.pay.mContext.startActivity(intent);
    }
  }
}
