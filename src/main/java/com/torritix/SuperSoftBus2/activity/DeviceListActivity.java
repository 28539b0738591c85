/*
 * Runs a BLE device picker. onCreate first checks BLE support and the Bluetooth adapter, then gets
 * the MiroTraManager instance, and populateList builds the list and starts a scan. The scan
 * callback, click listener, handlers and dialog buttons are separate classes built with this
 * activity, and they share its package-private fields and methods. connectDevice stops scanning,
 * arms a delayed handler message and submits a connect task for the chosen device's address.
 * Scanning is stopped on pause, stop and destroy.
 */
package com.torritix.SuperSoftBus2.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.util.ProgDialogFactoryUtils;
import com.torritix.SuperSoftBus2.view.CusDialog;
import com.mirotra.operator.manager.MiroTraManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Scans for BLE devices, lists each one once by address, and connects to the selected one through
 * MiroTraManager.
 */
public class DeviceListActivity extends Activity {
	BluetoothAdapter mBluetoothAdapter;
	boolean mScanning;
	private Handler mHandler;
	private Activity activity;
	MiroTraManager simManager;
	private static final long SCAN_PERIOD = 10000;
	private ServiceConnection onService = null;
	/**
	 * Maps a device address to the latest RSSI seen for it, including repeat sightings of devices
	 * already listed.
	 */
	Map rssiMap;
	List devices;
	DeviceAdapter deviceAdapter;
	EditText et_pair_pw;
	CusDialog dialog;
	int position;
	public static final String TAG = "DeviceListActivity";
	private BluetoothDevice currentDevice;
	
	
	Handler conHandler = new DeviceListHandler(this);

	BluetoothAdapter.LeScanCallback mLeScanCallback = new DeviceListLeScanCallback(this);
	

	
	private void populateList() {
		Log.d(TAG, "populateList");
		/* Initialize device list container */

		devices = new ArrayList();
		deviceAdapter = new DeviceAdapter(this, this, devices);
		rssiMap = new HashMap();
		ListView DeviceListView = (ListView) findViewById(R.id.paired_devices);
		DeviceListView.setAdapter(deviceAdapter);
		DeviceListView.setOnItemClickListener(mDeviceClickListener);
		scanLeDevice(true);

	}

	
	
	private AdapterView.OnItemClickListener mDeviceClickListener = new DeviceListItemClickListener(
			this);

	void connectDevice(int position) {
		ProgDialogFactoryUtils.createProgDialog(this, "", "正在连接CA-SIM");
		// The chosen row index is kept in a field, so it outlives this call.
		this.position = position;
		// Scanning stops before the connect task is submitted.
		scanLeDevice(false);
		// conHandler receives message 21 after 5000 ms, whatever the connect task is doing by
		// then.
		conHandler.sendEmptyMessageDelayed(21, 5000);
		ArrayList observers = new ArrayList();
		observers.add(new DeviceListResetCallback(this));
		// position must be a valid index into devices; the connect task is given only that
		// device's address.
		simManager.doTask(simManager.getConnectTask(getApplicationContext(),
				((BluetoothDevice) devices.get(position)).getAddress(),
				observers));

	}

	private void setBottomButton(int bg, String name, View.OnClickListener click) {
		Button button = (Button) findViewById(R.id.btn_ca_comm);
		button.setBackground(getResources().getDrawable(bg));
		button.setText(name);
		button.setOnClickListener(click);

	}

	/**
	 * A linear search by address keeps the list free of duplicates. The RSSI is recorded either
	 * way, but only a new device triggers a refresh. Example: address A seen at -60 and then at
	 * -55 stays one row, and rssiMap holds -55.
	 */
	final void addDevice(BluetoothDevice device, int RSSI) {
		boolean deviceFound = false;
		for (Iterator localIterator = this.devices.iterator(); localIterator
				.hasNext();) {
			BluetoothDevice listDev = (BluetoothDevice) localIterator.next();
			if (listDev.getAddress().equals(device.getAddress())) {
				deviceFound = true;
				break;
			}
		}

		rssiMap.put(device.getAddress(), Integer.valueOf(RSSI));
		if (!deviceFound) {
			this.devices.add(device);
			deviceAdapter.notifyDataSetChanged();
		}

	}

	private void setBackClickListener(View.OnClickListener click) {
		findViewById(R.id.iv_title_back).setOnClickListener(click);

	}

	private void setTitleText(String text) {
		((TextView) findViewById(R.id.tv_title)).setText(text);

	}

	private void setButtonVisible(boolean isVisible) {
		if (isVisible) {
			findViewById(R.id.btn_ca_comm).setVisibility(View.VISIBLE);

		} else {
			findViewById(R.id.btn_ca_comm).setVisibility(View.GONE);
		}
	}

	void showPairDialog(int position) {
		et_pair_pw = (EditText) LayoutInflater.from(this).inflate(
				R.layout.dialog_devicelist, null);
		dialog = new CusDialog.Builder(this).setContentView(et_pair_pw)
				.setTitle("请输入配对密码")
				.setPositiveButton("配对", new PairConfirmListener(this))
				.setNegativeButton("取消", new DeviceListDisconnectListener(this))
				.create();
		// Touching outside the dialog or pressing back cannot close it, so only the pair or cancel
		// button can.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public boolean equals(Object o) {
		return o.toString().equals(toString());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		setContentView(R.layout.device_list);
		setTitleText("配对CA-SIM蓝牙");
		setBackClickListener(new DeviceListCloseListener(this));
		setButtonVisible(true);
		setBottomButton(R.drawable.bluetooth_highlight, "",
				new DeviceListClearListener(this));
		mHandler = new DeviceListFinishHandler(this);
		// Without BLE the activity finishes and returns, so no adapter, manager or list is set up.
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT)
					.show();
			finish();
			return;
		}

		Log.i("code", "getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)");
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		Log.i("code", "bluetoothManager.getAdapter()");
		// A null adapter also finishes. The else branch keeps the manager and list from being set
		// up in that case.
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT)
					.show();
			finish();
		} else {
			Log.i("code", "mBluetoothAdapter == null");
			simManager = MiroTraManager
					.getInstance(getApplicationContext(), true);
			Log.i("code", "simManager = MiroTraManager.getInstance(getApplicationContext())");
			populateList();
			Log.i("code", "populateList()");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mBluetoothAdapter != null) {
			// Stopping the scan here, and in onStop, ends callbacks into this activity once it is
			// no longer shown.
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		scanLeDevice(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

	}

	@Override
	public void onStop() {
		super.onStop();

		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	void scanLeDevice(boolean isScan) {
		// Each start or stop request runs on its own new thread, off the UI thread.
		new LeScanToggleThread(this, isScan).start();
	}
}
