/*
 * Click listener that closes the AlertDialog given at construction whenever the view it is
 * attached to is clicked.
 */
package com.torritix.SuperSoftBus2.util;

import android.app.AlertDialog;
import android.view.View;

/**
  * 关闭dialog 监听器
  * @ClassName: DismissDialogListener 
  */
  class DismissDialogListener implements View.OnClickListener {
     private final AlertDialog dialog;

     DismissDialogListener(AlertDialog dialog) {
         this.dialog = dialog;
     }

     public void onClick(View v) {
         dialog.dismiss();
     }
 }
