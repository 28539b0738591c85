/*
 * Activity started for wap pay; its onCreate finishes it right after the superclass call.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Bundle;

public class WapPayActivity
  extends Activity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    finish();
  }
}
