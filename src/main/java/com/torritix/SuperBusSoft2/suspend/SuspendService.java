/*
 * A service that owns the floating bus-status icon and the receiver that drives it. Each
 * onStartCommand fetches the WindowManager, rebuilds the layout params and replaces the receiver
 * with a new one registered for the six status actions. The receiver then calls setFloatIcon and
 * getCardState and uses wm, btn_floatView and params directly. This class only creates the icon
 * view; the receiver attaches and removes it. onDestroy unregisters the current receiver.
 */
package com.torritix.SuperBusSoft2.suspend;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.torritix.SuperBusSoft2.control.FlashCardFactory;

public class SuspendService extends Service {

    /** WindowManager - 管理Android上长生"浮"窗. */
    WindowManager wm;
    /** 要显示到屏幕(可浮窗上)的一个视图类. */
    ImageView btn_floatView;
    /** Android WindowManager的参数化的定义 - 主要定义一窗口的大小\悬浮位置等等参数. */
    LayoutParams params;
    /** 广播接收器. 通过接收广播更改UI */
    private BusStatusReceiver receiver;
    @SuppressWarnings("unused")
    private boolean isAdded;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 初始化悬浮窗参数
    private void initLayoutParams() {
        params = new LayoutParams();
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
        params.x = -600;
        params.y = -250;

    }

    /** 设置蓝牙状态图标 */
    final void setFloatIcon(int res_id) {
        // The ImageView is built on the application context the first time an icon is set and is
        // reused afterwards, so later calls only swap its drawable.
        if (btn_floatView == null) {
            btn_floatView = new ImageView(getApplicationContext());

        }
        btn_floatView.setScaleType(ScaleType.FIT_CENTER);
        btn_floatView.setImageDrawable(getResources().getDrawable(res_id));
    }

    public int getCardState() {
        // Returns the state field of the default object from FlashCardFactory, fetched with three
        // null arguments. The receiver maps the values 1, 2 and 3 to its three icons.
        return FlashCardFactory.getDefaultAFC(null, null, null).state;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from the latest onStartCommand. The floating view is not
        // removed here.
        unregisterReceiver(receiver);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();

        // The service can be started many times. Dropping the previous receiver before registering
        // a new one keeps a single registration, so each broadcast is handled once.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BusStatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        // 注册状态变化的广播.
        filter.addAction("com.torritix.SuperSofeBus2.create");
        filter.addAction("com.torritix.SuperSofeBus2.can");
        filter.addAction("com.torritix.SuperSofeBus2.can_not");
        filter.addAction("com.torritix.SuperSofeBus2.changing");
        filter.addAction("com.torritix.SuperSofeBus2.destroy");
        filter.addAction("com.torritix.SuperSofeBus2.billpay");
        registerReceiver(receiver, filter);

        return super.onStartCommand(intent, flags, startId);
    }
}
