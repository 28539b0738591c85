/*
 * Handles the cancel button of a dialog owned by PayDialogHelper and ends the payment. Under
 * AliPay.sLock it stores a result built from status code 6001 through Result.setPayResult, then
 * notifies the lock so a thread waiting on it can resume and find that result.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;

import com.alipay.android.app.util.LogUtils;

/**
 * listen the dialog cancel
 **/
class PayCancelListener implements DialogInterface.OnClickListener
{
  final PayDialogHelper helper;

  /**
   * Constructor
   * 
   * @param helper
   */
  PayCancelListener(PayDialogHelper helper)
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
  public void onClick(DialogInterface dialog, int whichButton)
  {
    // Holding sLock orders the result write before the wake-up and meets notify's requirement that
    // the caller own the monitor.
    synchronized (AliPay.sLock)
    {
      ResultStatus status = ResultStatus.getResultState(6001);
      Result result = Result.parseResult(status.getStatus(), status.getMsg(),
          "");
      Result.setPayResult(result);
      try
      {
        // notify the main pay thread to exit.
        AliPay.sLock.notify();
      }
      catch (Exception e)
      {
        LogUtils.printExceptionStackTrace(e);
      }
    }
  }
}
