/*
 * Login screen that checks an 8-character security-domain password and then authenticates through
 * a CA-SIM reached over Bluetooth via simManager. The command value, from the "command" intent
 * extra (default 0) and set to 1 after a pairing result, picks what the login button does. With 0
 * it only shows the pairing dialog; with 1 it runs an auth task with loginCallback_1; with 2 it
 * reads saved Bluetooth data, queues a delayed handler message and runs a connect-and-verify task.
 * onCreate registers a broadcast receiver for two Bluetooth actions, and onDestroy unregisters it.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperBusSoft2.control.Login;
import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;
import com.torritix.SuperSoftBus2.util.FileOperation;
import com.torritix.SuperSoftBus2.util.NetWorkUtil;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.GlobalConfig;
import com.torritix.SuperSoftBus2.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登陆界面Activity
 * 
 */
public class LoginActivity extends Activity implements OnClickListener {

	private EditText et_safe_pw;
	private TextView tv_what_ca;// 什么事CA？
	private Button do_login;
	CusDialog dialog;
	CusDialog exitDialog;
	MiroTraManager simManager;
	Bundle authExtras;
	String cardId;
	String publickey;
	String random;
	String server_random;
	String pairKey;
	String safeAreaKey;// 安全域密码
	String address;
	String uid;
	/**
	 * Set true just before the auth or connect-verify task starts.
	 */
	boolean isAuthing;
	/**
	 * 0, 1 or 2 as handled in onClick; any other value makes the login button do nothing after
	 * validation.
	 */
	int command;

	/**
	 * The three callbacks, in the order added, are handed to the auth task when command is 1.
	 */
	ArrayList loginCallback_1;
	ArrayList loginCallback_2;
	private LoginBroadcastReceiver receiver;
	
	private void registerBluetoothReceiver(){
		receiver = new LoginBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(GlobalConfig.ACTION_USER_STOPBLE);
		filter.addAction(GlobalConfig.ACTION_RECEIVE_DATA);
		registerReceiver(receiver, filter);
	}

	private void initLoginCallbacks() {
		loginCallback_1 = new ArrayList();
		loginCallback_1.add(new SecurityCodeCallback(this));
		loginCallback_1.add(new PublicKeyCallback(this));
		loginCallback_1.add(new RandomCallback(this));
		loginCallback_2 = new ArrayList();
		loginCallback_2.add(new EncryptedLoginCallback(this));
	}
	Login login = new LoginResultCallback(this,this);
	Handler loginHandler = new LoginMessageHandler(this);
	private void initViews() {
		tv_what_ca = (TextView) findViewById(R.id.tv_what_ca);
		et_safe_pw = (EditText) findViewById(R.id.et_safe_pw);
		do_login = (Button) findViewById(R.id.do_login);
		do_login.setOnClickListener(this);
		tv_what_ca.setOnClickListener(new WhatCaClickListener(this));

		// Fallback dialog shown whenever pairing data or a connection is missing.
		dialog = new CusDialog.Builder(this)
		.setMessage("该服务需配对CA-SIM卡").setTitle("提示")
				.setPositiveButton("马上配对", new DeviceListDialogListener(this)).create();

		et_safe_pw.setOnTouchListener(new LoginTouchListener(this));

		exitDialog = new CusDialog.Builder(this).setTitle("提示").setMessage("您要退出程序吗？").setPositiveButton("退出", new ExitConfirmListener(this)).setNegativeButton("取消", new ExitCancelListener(this)).create();
	}
	/**
	 * 读取保存的蓝牙地址、卡号等数据到全局
	 */
	final void loadSavedData() {
		// Keys "address", "cardno", "uid" and "clientkey" are copied as they are; any missing key
		// gives null in the global field.
		HashMap<String, String> map = FileOperation.readDataFromSDcard(getApplicationContext());
		MyApplication.getInstance().blueAddress = map.get("address");
		MyApplication.getInstance().cardId = map.get("cardno");
		MyApplication.getInstance().uid = map.get("uid");
		MyApplication.getInstance().clientkey = map.get("clientkey");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so any returned activity result is treated as a pairing
		// result.
		switch (resultCode) {
		case RESULT_OK:
			dialog.dismiss();
			address = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
			pairKey = data.getStringExtra("pair_key");
			// Both device address and pair key are needed; only then does the next login tap take
			// the auth path (command 1).
			if (address != null && pairKey != null) {
				authExtras = data.getExtras();
				command = 1;
			} else {
				dialog.show();
			}
			break;
		default:
			dialog.show();
			break;
		}
	}
	
	/**
	 * 退出判断
	 */
	@Override
	public void onBackPressed() {
		// Back toggles the exit dialog rather than leaving directly.
		if (exitDialog.isShowing()) {
			exitDialog.dismiss();
		} else {
			exitDialog.show();
		}
	}

	/**
	 * 登陆实现
	 */
	@Override
	public void onClick(View v) {
		// With no network nothing is validated and only a toast is shown.
		if(NetWorkUtil.isAvailableNetWork(getApplicationContext()))
		{
			safeAreaKey = et_safe_pw.getText().toString();
			// The password is stored globally before validation, so even rejected input is
			// written.
			MyApplication.getInstance().password = safeAreaKey;
			if (StringUtils.isBlank(safeAreaKey)) {
				Toast.makeText(LoginActivity.this, "请输入安全域密码", Toast.LENGTH_LONG).show();
			} else if (safeAreaKey.length() != 8) {
				Toast.makeText(LoginActivity.this, "安全域密码应位8位数字", Toast.LENGTH_LONG).show();
			} else {
				switch (command) {
				case 0:
					dialog.show();
					break;
				case 1:
					// The auth path needs a live connection and extras from the pairing result;
					// otherwise the pairing dialog is shown again.
					if (simManager.bConn.isConnect) {
						if (authExtras == null) {
							dialog.show();
						} else {
							isAuthing = true;
							ProgDialogFactoryUtils.createProgDialog(LoginActivity.this, "CA-SIM加密登录", "请稍后");
							ProgDialogFactoryUtils.dialog.setOnDismissListener(new LoginDialogDismissListener(this));
							authExtras.putString(BluetoothDevice.EXTRA_DEVICE, address);
							Intent intent = new Intent();
							intent.putExtras(authExtras);
							intent.putExtra(BluetoothDevice.EXTRA_DEVICE, address);
							// The auth task gets the entered password and loginCallback_1.
							simManager.doTask(simManager.getAuthTask(getApplicationContext(), safeAreaKey,loginCallback_1));
						}
					} else {
						dialog.show();
					}
					break;
				case 2:
					HashMap<String, String> map = FileOperation.readBluetoothData();
					// When no saved data exists, pairKey and address keep their earlier values.
					if (null != map) {
						pairKey = map.get("verify_code");
						address = map.get("address");
					}
					ProgDialogFactoryUtils.createProgDialog(LoginActivity.this, "正在为您鉴权", "正在鉴权");
					ProgDialogFactoryUtils.dialog.setOnDismissListener(new ReconnectDialogDismissListener(this));
					// A Bundle is created here so the address can be stored even without a prior
					// pairing result.
					if (authExtras == null) {
						authExtras = new Bundle();
					}
					authExtras.putString(BluetoothDevice.EXTRA_DEVICE, address);
					Intent intent = new Intent();
					intent.putExtras(authExtras);
					intent.putExtra(BluetoothDevice.EXTRA_DEVICE, address);
					// Message 0 is queued to loginHandler 5000 ms out before the connect task starts.
					loginHandler.sendEmptyMessageDelayed(0, 5000);
					isAuthing = true;
					ArrayList list = new ArrayList();
					// Two callbacks, in this order, are handed to the connect-verify task.
					list.add(new ConnectTimeoutCallback(this));
					list.add(new AuthStartCallback(this));
					simManager.doTask(simManager.getConnectVerifyTask(getApplicationContext(), address,pairKey, list));
					break;
				default:
					break;
				}
			}
		}else
			Toast.makeText(this, "没有可用网络", Toast.LENGTH_LONG).show();
		}
	

	/**
	 * 页面创建方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		BluetoothAdapter.getDefaultAdapter().stopLeScan(null);// 关闭扫描
		// The manager is obtained with a StopBleListener bound to this screen.
		simManager = MiroTraManager.getInstance(getApplicationContext(), new StopBleListener(this));
		registerBluetoothReceiver();
		initLoginCallbacks();
		command = getIntent().getIntExtra("command", 0);
		Log.i("command", "" + command);
		// With command 0 a disconnect-reset task runs before the screen is shown.
		if (command == 0) {
			simManager.doTask(simManager.getDisconnectResetTask());
		}

		// initViews creates the dialog, so it must run before the saved-data check below.
		initViews();
		// With no saved data the pairing dialog opens at once, unless it is already showing.
		if (!FileOperation.isDataExist(LoginActivity.this)) {
			if (dialog != null) {
				if (!dialog.isShowing()) {
					dialog.show();
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	
}
