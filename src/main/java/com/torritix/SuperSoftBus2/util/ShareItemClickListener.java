/*
 * Click listener for a share choice. It reads the Platform stored as the clicked view's tag, opens
 * DialogUtils' share-content dialog for that platform's name, then dismisses the chooser dialog.
 */
package com.torritix.SuperSoftBus2.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;

/**
  
  * @ClassName: ShareItemClickListener 
  */
  class ShareItemClickListener implements View.OnClickListener {
     private final AlertDialog dialog;
     private final Context context;

     ShareItemClickListener(Context activity, AlertDialog dialog) {
         this.context = activity;
         this.dialog = dialog;
     }

     public void onClick(View v) {
         // Views must carry a Platform as their tag before this listener is attached.
         Platform platform = (Platform) v.getTag();
         DialogUtils.showShareContentDialog(context, platform.getName());
         dialog.dismiss();
     }
 }
