package com.torritix.SuperSoftBus2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.mirotra.operator.base.BaseCallback;

import java.util.ArrayList;

class WelcomeLeScanCallback implements BluetoothAdapter.LeScanCallback {


	final WelcomeActivity activity;
	
	
	WelcomeLeScanCallback(WelcomeActivity welcomeactivity) {
		super();
		activity = welcomeactivity;
	}
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// 找到目标地址的设备后停止扫描并连接
		if(device.getAddress().equals(activity.address))
		{
			// Stops the scan started with this callback on the first match, so later results do
			// not reconnect again.
			activity.simManager.bConn.mBtAdapter.stopLeScan(this);
			
			// The callback list is rebuilt on every match and stored on the activity. Retries
			// through -4 and a 1000 reply reuse it.
			activity.callbacks = new ArrayList<BaseCallback>();
			activity.callbacks.add(new WelcomeVerifyCallback(this));
			activity.callbacks.add(new WelcomeConnectCallback(this));
			
			activity.simManager.doTask(
					activity.simManager.getConnectVerifyTask(activity.getApplicationContext(),
							activity.address,
							activity.verify_code, activity.callbacks));
		}
	}

}
