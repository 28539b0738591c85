/*
 * Keeps the floating bus-status icon owned by SuspendService in step with six broadcast actions.
 * The create, can, can_not, changing and billpay actions are acted on only while the "isOn" flag
 * in the "busLogin" preferences is true. Each of them picks a drawable through setFloatIcon, then
 * attaches or refreshes the service's view with its WindowManager. The destroy action is handled
 * whatever the flag says. The service's wm and params must be set before a broadcast arrives, and
 * onStartCommand sets them before registering this receiver.
 */
package com.torritix.SuperBusSoft2.suspend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.torritix.SuperBusSoft2.R;

class BusStatusReceiver extends BroadcastReceiver {
    /**
     * The service whose preferences, WindowManager, floating view and layout params every branch
     * reads or changes.
     */
    final SuspendService serviceContext;
    BusStatusReceiver(SuspendService context) {
        super();
        this.serviceContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read again on each broadcast, so a change to the flag takes effect on the next broadcast
        // without registering again. A missing key counts as off, which ignores every action
        // except destroy.
        boolean isOn = this.serviceContext.getSharedPreferences("busLogin", Context.MODE_PRIVATE).getBoolean("isOn", false);
        String action = intent.getAction();

                if (isOn) {
                    // On create the view is normally not attached yet, so addView is tried first.
                    // updateViewLayout is the fallback when addView throws, for example when the
                    // view already has a parent.
                    if (action.equals("com.torritix.SuperSofeBus2.create")) {
                        try {
                            String creatFlag = intent.getStringExtra("create_flag");
                            // Only a create sent with create_flag "SuspendSettingActivity" looks
                            // at the card state. Any other or missing flag shows the plain
                            // ic_autobus icon.
                            if (creatFlag != null
                                    && creatFlag.equals("SuspendSettingActivity")) {
                                // State 1 gives ic_autobus_no, 2 gives ic_autobus_signal_wrong and
                                // 3 gives ic_autobus. Any other value leaves the icon as it was.
                                int state = serviceContext.getCardState();// 获取刷卡状态
                                Log.i("蓝牙状态", state + "");
                                if (state == 1) {// 可以刷卡
                                    serviceContext.setFloatIcon(R.drawable.ic_autobus_no);
                                } else if (state == 2) {// 不能刷卡
                                    serviceContext.setFloatIcon(R.drawable.ic_autobus_signal_wrong);
                                } else if (state == 3) {
                                    serviceContext.setFloatIcon(R.drawable.ic_autobus);
                                }
                            } else {
                                serviceContext.setFloatIcon(R.drawable.ic_autobus);
                            }
                            serviceContext.wm.addView(serviceContext.btn_floatView, serviceContext.params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            serviceContext.wm.updateViewLayout(serviceContext.btn_floatView, serviceContext.params);
                        }
                    }
                    // The can, can_not, changing and billpay branches reverse the order used for
                    // create. updateViewLayout comes first because the view is expected to be
                    // attached already, and addView is the fallback.
                    if (action.equals("com.torritix.SuperSofeBus2.can")) {// 可以刷卡了

                        try {
                            serviceContext.setFloatIcon(R.drawable.ic_autobus_no);
                            serviceContext.wm.updateViewLayout(serviceContext.btn_floatView, serviceContext.params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            serviceContext.wm.addView(serviceContext.btn_floatView, serviceContext.params);
                        }
                    }
                    if (action.equals("com.torritix.SuperSofeBus2.can_not")) {// 不能刷卡
                        try {
                            serviceContext.setFloatIcon(R.drawable.ic_autobus_signal_wrong);
                            serviceContext.wm.updateViewLayout(serviceContext.btn_floatView, serviceContext.params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            serviceContext.wm.addView(serviceContext.btn_floatView, serviceContext.params);

                        }
                    }
                    // Changing and billpay share the neutral ic_autobus icon.
                    if (action.equals("com.torritix.SuperSofeBus2.changing")
                            || action.equals("com.torritix.SuperSofeBus2.billpay")) {
                        try {
                            serviceContext.setFloatIcon(R.drawable.ic_autobus);
                            serviceContext.wm.updateViewLayout(serviceContext.btn_floatView, serviceContext.params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            serviceContext.wm.addView(serviceContext.btn_floatView, serviceContext.params);
                        }
                    }
                }

                // Destroy is outside the isOn check, so the icon can still be taken down after the
                // flag has been cleared.
                if (action.equals("com.torritix.SuperSofeBus2.destroy")) {
                    try {
                        // Removes the view only when it exists and still has a parent, so a
                        // repeated destroy broadcast does nothing.
                        if (serviceContext.btn_floatView != null && serviceContext.btn_floatView.getParent() != null) {
                            serviceContext.wm.removeView(serviceContext.btn_floatView);// 不再显示
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (serviceContext.btn_floatView != null) {
                            // If removal throws, the view is made fully transparent (alpha 0) and
                            // added again rather than left half removed.
                            serviceContext.btn_floatView.setBackgroundColor(Color.argb(0, 255, 255, 255));// 透明
                        }
                        serviceContext.wm.addView(serviceContext.btn_floatView, serviceContext.params);
                    }
                }
    }
}
