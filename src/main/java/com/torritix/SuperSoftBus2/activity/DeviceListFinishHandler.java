/*
 * Handler that finishes the device list activity when it receives message code 2 and ignores every
 * other code.
 */
package com.torritix.SuperSoftBus2.activity;

import android.os.Handler;
import android.os.Message;

class DeviceListFinishHandler extends Handler {
final DeviceListActivity activity;
DeviceListFinishHandler(DeviceListActivity deviceListActivity) {
activity = deviceListActivity;
}
public void handleMessage(Message message) {
switch(message.what) {
    default:
        break;

    case 2:
        activity.finish();
        break;
}
}
}
