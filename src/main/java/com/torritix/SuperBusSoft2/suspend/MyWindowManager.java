/*
 * Creates, restyles and removes a floating Button drawn over other windows through the system
 * WindowManager. createFloatView must run first, because it builds the button and its params and
 * attaches them. updataView does nothing while no button exists, and removeFloatView detaches the
 * button and clears it. The WindowManager sits in a static field shared by all instances, while
 * each instance has its own button and params.
 */
package com.torritix.SuperBusSoft2.suspend;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

public class MyWindowManager {

    private static WindowManager manager;
    /** 浮动按钮. */
    private Button floatView;
    /** 浮动按钮的参数. */
    private LayoutParams params;

    private void initLayoutParams() {
        params = new LayoutParams();
        // A TYPE_PHONE window that is neither focusable nor touchable, so the 100 by 100 button
        // sits above other windows while touches and key input pass to what lies beneath.
        params.type = LayoutParams.TYPE_PHONE;
        // 设置图片格式，效果为背景透明
        params.format = PixelFormat.RGBA_8888;
        // 设置Window flag
        params.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE;
        // 设置悬浮窗口长宽数据
        params.width = 100;
        params.height = 100;
        // 设置悬浮按钮初始坐标
        params.x = -400;
        params.y = -250;
    }

    /** 创建悬浮按钮. */
    public void createFloatView(Context context, int resId) {

        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        floatView = new Button(context);
        floatView.setBackground(context.getResources().getDrawable(resId));

        initLayoutParams();
        manager.addView(floatView, params);
    }

    /** 移除悬浮按钮. */
    public void removeFloatView(Context context) {
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.removeView(floatView);
        // Clearing the field turns later updataView calls into no-ops until createFloatView runs
        // again.
        floatView = null;
    }

    public void updataView(Context context, int resId) {
        if (floatView != null) {
            floatView.setBackground(context.getResources().getDrawable(resId));
            manager.updateViewLayout(floatView, params);
        }
    }
}
