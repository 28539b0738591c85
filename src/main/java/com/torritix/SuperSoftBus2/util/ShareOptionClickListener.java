/*
 * Click listener that behaves like ShareItemClickListener. It opens the share-content dialog for
 * the Platform held in the clicked view's tag, then dismisses its dialog.
 */
package com.torritix.SuperSoftBus2.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;

/**
 * 分享功能监听器
 * 
 */
  class ShareOptionClickListener implements View.OnClickListener  {
     private final AlertDialog dialog;
     private final Context context;
     ShareOptionClickListener(Context context, AlertDialog dialog) {
         this.context = context;
         this.dialog = dialog;
     }
     public void onClick(View v) {
         // Views must carry a Platform tag before this listener is attached.
         Platform platform = (Platform) v.getTag();
         DialogUtils.showShareContentDialog(context, platform.getName());
         dialog.dismiss();
     }
    
 }
