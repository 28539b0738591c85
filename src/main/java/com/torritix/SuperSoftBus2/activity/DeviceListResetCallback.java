package com.torritix.SuperSoftBus2.activity;

import com.mirotra.operator.base.BaseCallback;

class DeviceListResetCallback implements BaseCallback {
    final DeviceListActivity activity;

    DeviceListResetCallback(DeviceListActivity deviceListActivity) {
        activity = deviceListActivity;
    }

    public void callback(String asw, int resultFlag, String[] resultData) {
        // On "9000", timeout 21 is cancelled and 25 opens the pair dialog. Any other status resets
        // again. resultData[0] must exist.
        if (resultData[0].equals("9000")) {
            
            activity.conHandler.removeMessages(21);
            activity.conHandler.sendEmptyMessage(25);//显示验证对话框
            
        } else {
            
            activity.simManager.doTask(activity.simManager.getDisconnectResetTask());
        }
    }
}
