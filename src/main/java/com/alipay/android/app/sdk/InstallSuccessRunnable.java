package com.alipay.android.app.sdk;

/**
 * runnable for installing success
 **/
class InstallSuccessRunnable implements Runnable
{
  final InstallHandler holder;

  /**
   * Constructor
   * 
   * @param holder
   */
  InstallSuccessRunnable(InstallHandler holder)
  {
    this.holder = holder;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run()
  {
    this.holder.pay.mInstallMessageAlert.dismiss();
    // Set before the notify below, so the pay thread sees the install as done once it wakes.
    this.holder.pay.isInstall = true;
    this.holder.pay.mContext.unregisterReceiver(this.holder.pay.mReceiver);
    synchronized (AliPay.sLock)
    {
      // notify the main pay thread to exit.
      AliPay.sLock.notify();
    }
  }
}
