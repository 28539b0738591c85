/*
 * Runs the splash flow: resets the app's bus step list, starts ShareSDK and SuspendService, then
 * makes sure Bluetooth is on before choosing where to go. checkLaunchState either loads saved user
 * data and starts a Bluetooth LE scan for the card, or sets command and posts a delayed message to
 * WelcomeHandler. The handler and both callbacks are given this activity, and command, scanning,
 * address and verify_code are package-visible.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.torritix.SuperBusSoft2.suspend.SuspendService;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.mirotra.operator.manager.MiroTraManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 欢迎界面
 */

public class WelcomeActivity extends Activity {

	MiroTraManager simManager;
	int command;
	Handler handler = new WelcomeHandler(this);
	BluetoothAdapter.LeScanCallback leScanCallback = new WelcomeLeScanCallback(this);
	ArrayList callbacks;
	boolean scanning;
	String address;
	String verify_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		MyApplication.getInstance().allBusSteps = new ArrayList<>();
		
		ShareSDK.initSDK(this);

		startServices();

		if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
			checkLaunchState();
		} else {
			// 直接开启蓝牙，稍后再检查
			BluetoothAdapter.getDefaultAdapter().enable();
			// Message -3 is posted for 5000 ms later; this path does not call checkLaunchState
			// directly.
			handler.sendEmptyMessageDelayed(-3, 5000);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			// Request code 2 with RESULT_OK is the only result handled; it shows a toast and runs
			// the launch check.
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(this, "Bluetooth has turned on ",
						Toast.LENGTH_SHORT).show();
				checkLaunchState();
			}
			break;
		}
	}

	private void startServices() {
		Intent i = new Intent(this, SuspendService.class);
		// The service is started before the 500 ms WelcomeRunnable is queued on the same handler.
		startService(i);
		// 计时器开始
		handler.postDelayed(new WelcomeRunnable(this), 500);
	}

	/**
	 * 是否启动悬浮窗口
	 */
	final void startSuspendIfEnabled() {
		SharedPreferences sp = getSharedPreferences("busLogin", MODE_PRIVATE);
		boolean isOn = sp.getBoolean("isOn", false);
		// The create broadcast is sent only when the saved flag is true; the default of false
		// sends nothing.
		if (isOn) {
			sendBroadcast(new Intent("com.torritix.SuperSofeBus2.create"));
		}
	}

	final void checkLaunchState() {
		// isFirstLaunch clears the first_install flag, so it returns true at most once. Both
		// branches choose a case from the same two file checks. The only difference is the case
		// with data but no private data, which posts -2 on first launch and -1 otherwise.
		if (isFirstLaunch()) {
			if (FileOperation.isDataExist(WelcomeActivity.this) && FileOperation.isPrivateDataExist(WelcomeActivity.this)) {
				// 登录成功
				loadUserData();
			} else if (FileOperation.isDataExist(WelcomeActivity.this) && !FileOperation.isPrivateDataExist(WelcomeActivity.this)) {
				// 未登录
				command = 2;
				handler.sendEmptyMessageDelayed(-2, 3000);
			} else {
				// 未注册
				command = 1;
				handler.sendEmptyMessageDelayed(-2, 3000);
			}
		} else {
			if (FileOperation.isDataExist(WelcomeActivity.this) && FileOperation.isPrivateDataExist(WelcomeActivity.this)) {
				// 登录成功
				loadUserData();

			} else if (FileOperation.isDataExist(WelcomeActivity.this) && !FileOperation.isPrivateDataExist(WelcomeActivity.this)) {
				// 未登录
				command = 2;
				handler.sendEmptyMessageDelayed(-1, 3000);

			} else {
				// 未注册
				command = 1;
				handler.sendEmptyMessageDelayed(-2, 3000);
			}
		}
	}

	// 加载用户信息
	private void loadUserData() {
		// A null map skips these assignments but still starts the scan, leaving the app's fields
		// as they were.
		HashMap<String, String> hashMap = FileOperation.readDataFromSDcard(getApplicationContext());
		if (null != hashMap) {
			MyApplication.getInstance().blueAddress = hashMap.get("address");
			MyApplication.getInstance().cardId = hashMap.get("cardno");
			MyApplication.getInstance().uid = hashMap.get("uid");
			MyApplication.getInstance().clientkey = hashMap.get("clientkey");
		}
		startSimScan();
	}

	// 判断是否首次启动
	private boolean isFirstLaunch() {
		boolean isFirst;

		SharedPreferences sp = getSharedPreferences("busLogin", MODE_PRIVATE);
		// Defaults to true, so a missing key counts as a first launch.
		isFirst = sp.getBoolean("first_install", true);

		// commit writes synchronously, so the flag is already false when true is returned for this
		// call.
		if (isFirst) {
			// 将状态改为非第一次登录
			sp.edit().putBoolean("first_install", false).commit();
		}

		return isFirst;
	}

	// 启动扫描蓝牙卡
	private void startSimScan() {
		// 搜索蓝牙卡标志位
		scanning = true;
		// 计时器开始计时
		handler.sendEmptyMessageDelayed(-1, 5000);

		// scanning and the 5 s -1 message are set before the scan starts.
		simManager = MiroTraManager.getInstance(getApplicationContext(),
				new WelcomeStopBleCallback(this));
		// The default adapter is put on the manager's connection before startLeScan is called
		// through that same field.
		simManager.bConn.mBtAdapter = BluetoothAdapter.getDefaultAdapter();

		// The file is read again to fill address and verify_code; a null map leaves them
		// unchanged.
		HashMap<String, String> hashMap = FileOperation.readDataFromSDcard(getApplicationContext());
		if (null != hashMap) {
			address = hashMap.get("address");
			verify_code = hashMap.get("verify_code");
		}

		simManager.bConn.mBtAdapter.startLeScan(leScanCallback);
	}

	/**
	 * The empty body ignores back presses, so the splash screen cannot be left with the back key.
	 */
	@Override
	public void onBackPressed() {

	}

}
