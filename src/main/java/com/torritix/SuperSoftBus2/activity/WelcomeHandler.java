/*
 * Drives the welcome screen's startup flow from messages posted to the activity's handler: -1
 * stops any scan, deletes the BKS directory and opens LoginActivity, 60 and 5 cancel a pending -1,
 * -2 opens GuideActivity, -3 rechecks launch state and -4 resets and reconnects.
 */
package com.torritix.SuperSoftBus2.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torritix.SuperSoftBus2.util.FileOperation;

class WelcomeHandler extends Handler {


	final WelcomeActivity activity;
	
	
	WelcomeHandler(WelcomeActivity welcomeactivity) {
		super();
		activity = welcomeactivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			// scanning guards the stop of the task and scan so it runs at most once.
			if(activity.scanning){
				activity.simManager.stopTask();
				activity.simManager.bConn.mBtAdapter.stopLeScan(activity.leScanCallback);
				activity.scanning = false;
			}
			// Runs whether or not a scan was active, so the directory is removed on every -1.
			FileOperation.delBKSDir(activity.getApplicationContext());
			Intent intent1 = new Intent(activity, LoginActivity.class);
			intent1.putExtra("command", activity.command);
			activity.startActivity(intent1);
			activity.finish();
			break;

		case 60:
			activity.handler.removeMessages(-1);
			if (FileOperation.isDataExist(activity)) {
				Log.i("连接成功", "跳转到首页");
				Intent intent = new Intent(activity, MainActivity.class);

				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case -2:
			FileOperation.delBKSDir(activity.getApplicationContext());
			Intent intent = new Intent(activity, GuideActivity.class);
			intent.putExtra("command", activity.command);
			activity.startActivity(intent);
			activity.finish();
			break;
		case -3:
			activity.checkLaunchState();
			break;
		
		case -4: // 重连
			activity.simManager.doTask(activity.simManager.getDisconnectResetTask());
			try {
				// The 200 ms pause runs on the handler's thread between reset and reconnect, so
				// other messages wait during it.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.simManager.doTask(
					activity.simManager.getConnectVerifyTask(activity.getApplicationContext(),
							activity.address,
							activity.verify_code, activity.callbacks));
			break;
		case  5: 
			activity.handler.removeMessages(-1);
			
			Intent intent3 = new Intent(activity, LoginActivity.class);
			// Passes command 1, where -1 and -2 pass activity.command.
			intent3.putExtra("command", 1);
			activity.startActivity(intent3);
			activity.finish();
			break;
		}
		
	}
}
