/*
 * Sends the device-verification command under application type 0 and operation 0 as one fixed
 * 25-byte block. The answer arrives later as a broadcast.
 */
package com.fenrinia.bluetooth43;

import android.util.Log;

public class VerifyApi 
{
	public static final String TAG = "";
	private SunwardtelClientService mBLEService = null;       //蓝牙的服务

	private final static int nAPPType = 0;        //此处为设备验证，选择置0x00

	public VerifyApi(SunwardtelClientService cBle)
	{
		mBLEService = cBle;
	}

	/**
	 * 用配对密码验证设备：密码8字节 + 本机UUID 16字节 + 标志1字节
	 */
	public boolean VerifyDevice(byte[] bPass, byte[] bUuid, boolean bFlag)
	{
		if (bPass == null || bUuid == null)
		{
			return false;
		}
		byte[] data = new byte[8 + 16 + 1];
		// A shorter password or UUID leaves the remaining bytes zero, and longer ones are cut, so
		// an 8-byte password is kept whole.
		System.arraycopy(bPass, 0, data, 0, Math.min(8, bPass.length));
		System.arraycopy(bUuid, 0, data, 8, Math.min(16, bUuid.length));
		data[24] = (byte) (bFlag ? 1 : 0);
		try
		{
			mBLEService.Transmit(data, new int[]{0x00,0x00,0x00,0x00,0x00}, nAPPType, 0);
		}
		catch(Exception e)
		{
			Log.e(TAG, "" + e.getMessage());
		}
		return true;
	}
}
