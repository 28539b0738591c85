package com.fenrinia.bluetooth43;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * The link to the CA-SIM: the adapter, the GATT client and the command sets that use it.
 */
public class BluetoothConnection 
{
	public SunwardtelClientService mService;
	public BluetoothAdapter mBtAdapter;
	// set when the notifications are on, cleared on any disconnect
	public volatile boolean isConnect;

	public SimPhones2Api simPhones2API;
	public SunfareApi sunfareAPI;
	public VerifyApi verifyAPI;
	public Sim4kApi sim4kAPI;

	public BluetoothConnection(Context context)
	{
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		mBtAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
		mService = new SunwardtelClientService(context, this);
		simPhones2API = new SimPhones2Api(mService, 2);
		sunfareAPI = new SunfareApi(mService);
		verifyAPI = new VerifyApi(mService);
		sim4kAPI = new Sim4kApi(mService);
	}

	/**
	 * 断开并关闭连接。这次断开是有意的，不广播“设备断开”
	 */
	public void ResetService()
	{
		mService.close();
	}
}
