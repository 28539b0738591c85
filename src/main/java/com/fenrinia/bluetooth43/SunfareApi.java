/*
 * Builds each Sunfare card command as a byte array and hands it to the BLE service through
 * sendCommand, tagged with application type 1 and an operation code per command (0 select, 2 read,
 * 3 write, 4 key state, 5 key register). A true result means only that the bytes were handed over,
 * because the card's answer arrives later as a broadcast. Only the argument checks in
 * SunfareWrite, KeyState and KeyRegister return false.
 */
package com.fenrinia.bluetooth43;

import android.util.Log;

/**
 * The Sunfare application on the card: a 4K memory of 64 sectors of 64 bytes, read and written
 * by sector and offset, plus the entrance-guard key directory.
 */
public class SunfareApi 
{
	public static final String TAG = "";
	private SunwardtelClientService mBLEService = null;       //蓝牙的服务

	private final static int nAPPType = 1;        //此处为Sunfare，选择置0x01

	public SunfareApi(SunwardtelClientService cBle)
	{
		mBLEService = cBle;
	}

	/**
	 * Any exception from Transmit is logged and swallowed, so callers never see a send failure
	 * here. The status array is a fresh placeholder that is not read afterwards.
	 */
	private void sendCommand(byte[] sendData, int nOperation)
	{
		try
		{
			int[] arrayStatus = new int[]{0x00,0x00,0x00,0x00,0x00};
			mBLEService.Transmit(sendData, arrayStatus, nAPPType, nOperation);
		}
		catch(Exception e)
		{
			Log.e(TAG, "" + e.getMessage());
		}
	}

	/**
	 * 选择应用，aid为16字节的应用名
	 */
	public boolean SunfareSelect(byte[] aid)
	{
		// The header is 00 A4 04 00, then the aid length, then the aid from index 5, so a 16-byte
		// aid gives a 21-byte command.
		byte[] data = new byte[5 + aid.length];
		data[0] = (byte)0x00;
		data[1] = (byte)0xA4;
		data[2] = (byte)0x04;
		data[3] = (byte)0x00;
		data[4] = (byte)aid.length;
		System.arraycopy(aid, 0, data, 5, aid.length);
		sendCommand(data, 0);
		return true;
	}

	/**
	 * 从扇区iSector的iOffset字节起读iSize个字节，可跨到后面的扇区
	 */
	public boolean SunfareRead(int iSector, int iOffset, int iSize)
	{
		byte[] data = new byte[5];
		data[0] = (byte)0x99;
		data[1] = (byte)0x82;
		// Each argument is cast to one byte, so only its low 8 bits reach the card. A whole
		// 64-byte sector read fits.
		data[2] = (byte)iSector;
		data[3] = (byte)iOffset;
		data[4] = (byte)iSize;
		sendCommand(data, 2);
		return true;
	}

	/**
	 * 写扇区：99 81 扇区 偏移 长度 uid(2) 数据 MAC(4)。MAC是MD5(扇区密钥+前面各字节)的前4字节，
	 * 卡用自己的扇区密钥核对
	 */
	public boolean SunfareWrite(int iSector, int iOffset, byte[] uid, byte[] pbData, byte[] key)
	{
		if (pbData == null || uid == null || uid.length != 2)
		{
			return false;
		}
		// The layout is 5 header bytes, 2 uid bytes at 5, data from 7, then 4 MAC bytes, so 32
		// data bytes give 43 bytes in all.
		byte[] data = new byte[5 + 2 + pbData.length + 4];
		data[0] = (byte)0x99;
		data[1] = (byte)0x81;
		data[2] = (byte)iSector;
		data[3] = (byte)iOffset;
		data[4] = (byte)pbData.length;
		System.arraycopy(uid, 0, data, 5, 2);
		System.arraycopy(pbData, 0, data, 7, pbData.length);
		// The MAC covers every byte before its own four, so it can only be computed after the
		// header, uid and data are in place.
		System.arraycopy(mac(key, data, data.length - 4), 0, data, data.length - 4, 4);
		sendCommand(data, 3);
		return true;
	}

	/**
	 * 按ID删除（bOn为false）或恢复（bOn为true）门禁钥匙
	 */
	public boolean KeyState(byte[] id, boolean bOn)
	{
		if (id == null || id.length != 4)
		{
			return false;
		}
		// This is a fixed 10-byte command: a header with P1 and P2 zero and length 5, the four id
		// bytes, then 1 to restore or 0 to delete.
		byte[] data = new byte[]{(byte)0x99, (byte)0x84, 0, 0, 5, id[0], id[1], id[2], id[3], (byte)(bOn ? 1 : 0)};
		sendCommand(data, 4);
		return true;
	}

	/**
	 * 把钥匙ID登记到位置iPos（1到30）并启用
	 */
	public boolean KeyRegister(int iPos, byte[] id)
	{
		if (id == null || id.length != 4)
		{
			return false;
		}
		// The position goes in P1 as a single byte, and length 4 covers only the id.
		byte[] data = new byte[]{(byte)0x99, (byte)0x85, (byte)iPos, 0, 4, id[0], id[1], id[2], id[3]};
		sendCommand(data, 5);
		return true;
	}

	/**
	 * MD5(key + data[0..len))的前4字节；key为null时按空密钥算
	 */
	public static byte[] mac(byte[] key, byte[] data, int len)
	{
		byte[] k = key == null ? new byte[0] : key;
		// The key bytes come first, then the first len bytes of data. With a 16-byte key and len
		// 39, the digest input is 55 bytes.
		byte[] all = new byte[k.length + len];
		System.arraycopy(k, 0, all, 0, k.length);
		System.arraycopy(data, 0, all, k.length, len);
		byte[] mac = new byte[4];
		// Only the first 4 bytes of the digest are kept.
		System.arraycopy(Md5.MD5(all), 0, mac, 0, 4);
		return mac;
	}
}
