/*
 * Runnable that redraws an ArcProgress into its ImageView on each run, then reposts the progress's
 * own refresh runnable one second later, until finished is set.
 */
package com.torritix.SuperSoftBus2.util;

 /**
  * 定时刷新进度图
  */
 class ArcProgressRefreshTask implements Runnable{

  final ArcProgress progress;
  
  
  ArcProgressRefreshTask(ArcProgress _progress){
   progress = _progress;
  }

  @Override
  public void run() {
   if(!progress.finished){ //未完成时重绘进度图，并在一秒后再次执行
    progress.imageView.setImageBitmap(progress.drawProgressFrame(progress.width, progress.height, progress.bitmap));
    progress.myTimeOutHandler.postDelayed(progress.myTimeOutThread, 1000);
   }
  }

 }
