/*
 * Runs the BLE exchange with the card for the command classes. connect opens a GATT link, the
 * callback walks service discovery and notification setup, Transmit queues one framed command in
 * chunks, and onNotify rebuilds the answer. State shared between callers and the GATT callbacks
 * (the gatt handle, the chunk queue and the partial reply) is guarded by the instance lock. Every
 * callback ignores events from any gatt other than the current mBluetoothGatt, so a closed link
 * cannot disturb a new one. One command is in flight at a time, because a new Transmit discards
 * unsent chunks and any partial reply.
 */
package com.fenrinia.bluetooth43;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.mirotra.operator.base.BleDeviceCallback;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * BLE GATT client of the CA-SIM. connect finds the card's service, turns on the notifications
 * (CCCD 0x2902) and then broadcasts {"9000", ""}. Each command goes out as
 * [appType, op, len hi, len lo, data...] in 20-byte writes; the card answers with notifications
 * [len hi, len lo, sw1, sw2, data...], broadcast as ACTION_RECEIVE_DATA {sw, data hex}. A failed
 * connect broadcasts {"1000", reason}, a dropped link {"1000", "设备断开"}; close() drops the
 * link without a broadcast.
 */
public class SunwardtelClientService 
{
	public static final String TAG = "";
	public static final UUID SERVICE_UUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
	public static final UUID WRITE_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
	public static final UUID NOTIFY_UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");
	public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/**
	 * Each write carries 20 bytes, the payload that fits the default BLE ATT MTU of 23.
	 */
	private static final int CHUNK = 20;

	public BluetoothGatt mBluetoothGatt;
	private final Context mContext;
	private final BluetoothConnection mConn;
	private BleDeviceCallback mBleDeviceCallback;
	private String mAddress;
	private BluetoothGattCharacteristic mWrite;
	/**
	 * Holds the unsent pieces of the current frame. writeNext sends the head only after the
	 * previous write is confirmed in onCharacteristicWrite.
	 */
	private final LinkedList<byte[]> mChunks = new LinkedList<byte[]>();
	/**
	 * Holds the answer bytes gathered so far after the two length bytes, and is null when no
	 * answer is being assembled.
	 */
	private byte[] mReply;
	/**
	 * The expected answer length, read from the first notification's header, counting the status
	 * word and the data.
	 */
	private int mReplyLen;

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (gatt != mBluetoothGatt) {
				return;    // 已关闭的连接
			}
			if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
				if (!gatt.discoverServices()) {
					fail("连接失败");
				}
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// isConnect is set only once notifications are on, so a drop before that reports a
				// failed connect and a drop afterwards reports a disconnect.
				fail(mConn.isConnect ? "设备断开" : "连接失败");
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (gatt != mBluetoothGatt) {
				return;
			}
			BluetoothGattService service = gatt.getService(SERVICE_UUID);
			BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(WRITE_UUID);
			BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
			BluetoothGattDescriptor cccd = notify == null ? null : notify.getDescriptor(CCCD_UUID);
			// A failed status, or a missing write characteristic or notify descriptor, fails the
			// connect.
			if (status != BluetoothGatt.GATT_SUCCESS || write == null || cccd == null) {
				fail("未找到CA-SIM服务");
				return;
			}
			// Notifications need both the local enable and the CCCD write. The connect is reported
			// only when that write is confirmed in onDescriptorWrite.
			gatt.setCharacteristicNotification(notify, true);
			mWrite = write;
			cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			if (!gatt.writeDescriptor(cccd)) {
				fail("连接失败");
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			if (gatt != mBluetoothGatt) {
				return;
			}
			if (status == BluetoothGatt.GATT_SUCCESS) {
				mConn.isConnect = true;
				sendData("9000", "");
			} else {
				fail("连接失败");
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (gatt != mBluetoothGatt) {
				return;
			}
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Each confirmed write sends the next chunk. When the queue is empty, writeNext
				// does nothing and the frame is complete.
				writeNext();
			} else {
				synchronized (SunwardtelClientService.this) {
					// Dropping the rest of the frame keeps a half-sent command from continuing.
					mChunks.clear();
				}
				sendData("1000", "发送失败");
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			if (gatt == mBluetoothGatt && NOTIFY_UUID.equals(characteristic.getUuid())) {
				onNotify(characteristic.getValue());
			}
		}
	};

	public SunwardtelClientService(Context context, BluetoothConnection conn)
	{
		mContext = context;
		mConn = conn;
	}

	/**
	 * 连接指定地址的CA-SIM；已连着同一地址时直接回复9000
	 */
	public boolean connect(String address) throws RemoteException
	{
		synchronized (this) {
			// The link is reused only when it is fully up and the address matches; otherwise any
			// old link is closed first.
			if (mConn.isConnect && mBluetoothGatt != null && address != null && address.equals(mAddress)) {
				sendData("9000", "");
				return true;
			}
			close();
			BluetoothDevice device = null;
			try {
				// An address that getRemoteDevice rejects is logged here and reported below as a
				// failed connect.
				device = mConn.mBtAdapter.getRemoteDevice(address);
			} catch (Exception e) {
				Log.e(TAG, "" + e.getMessage());
			}
			if (device != null) {
				mAddress = address;
				mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
			}
			// true means only that connectGatt returned a handle. The outcome arrives later as a
			// 9000 or 1000 broadcast.
			if (mBluetoothGatt != null) {
				return true;
			}
		}
		sendData("1000", "连接失败");
		return false;
	}

	/**
	 * 断开并关闭GATT，不广播
	 */
	public void close()
	{
		BluetoothGatt gatt;
		synchronized (this) {
			// The handle is taken and cleared under the lock, so its later callbacks are ignored.
			// disconnect and close then run outside the lock.
			gatt = mBluetoothGatt;
			mBluetoothGatt = null;
			mWrite = null;
			mChunks.clear();
			mReply = null;
			mConn.isConnect = false;
		}
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
	}

	/**
	 * 发送一条指令。status不回填：卡的应答以ACTION_RECEIVE_DATA广播送达
	 */
	public void Transmit(byte[] apdu, int[] status, int appType, int op)
	{
		int len = apdu == null ? 0 : apdu.length;
		byte[] frame = new byte[4 + len];
		frame[0] = (byte) appType;
		frame[1] = (byte) op;
		// The length is big-endian over two bytes, so SunfareRead's 5-byte command gives 01 02 00
		// 05 followed by the 5 bytes, 9 in all.
		frame[2] = (byte) (len >> 8);
		frame[3] = (byte) len;
		if (len > 0) {
			System.arraycopy(apdu, 0, frame, 4, len);
		}
		synchronized (this) {
			if (mConn.isConnect && mWrite != null) {
				mChunks.clear();
				mReply = null;
				// A 47-byte frame (from a SunfareWrite of 32 data bytes) splits into chunks of 20,
				// 20 and 7 bytes.
				for (int i = 0; i < frame.length; i += CHUNK) {
					mChunks.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CHUNK)));
				}
				// Only the first chunk is written here; the rest follow from
				// onCharacteristicWrite.
				writeNext();
				return;
			}
		}
		sendData("1000", "设备未连接");
	}

	private synchronized void writeNext()
	{
		byte[] chunk = mChunks.poll();
		if (chunk == null || mBluetoothGatt == null) {
			return;
		}
		mWrite.setValue(chunk);
		if (!mBluetoothGatt.writeCharacteristic(mWrite)) {
			mChunks.clear();
			sendData("1000", "发送失败");
		}
	}

	private void onNotify(byte[] value)
	{
		byte[] done = null;
		synchronized (this) {
			if (value == null) {
				return;
			}
			// The first notification of an answer carries the two-byte length. Fewer than 4 bytes
			// cannot hold both the length and the status word, so such a notification is dropped.
			if (mReply == null) {
				if (value.length < 4) {
					return;
				}
				// The length counts the bytes after the header, so 00 04 90 00 AB CD gives 4 and
				// this one notification completes the answer.
				mReplyLen = ((value[0] & 0xFF) << 8) | (value[1] & 0xFF);
				mReply = new byte[0];
				value = Arrays.copyOfRange(value, 2, value.length);
			}
			byte[] all = Arrays.copyOf(mReply, mReply.length + value.length);
			System.arraycopy(value, 0, all, mReply.length, value.length);
			mReply = all;
			// Once the reply is complete, its first two bytes become the status word and the rest
			// the data hex, broadcast outside the lock.
			if (mReply.length >= mReplyLen) {
				done = mReply;
				mReply = null;
			}
		}
		if (done != null) {
			sendData(BLECommon.bytesToHexString(Arrays.copyOf(done, 2)),
					BLECommon.bytesToHexString(Arrays.copyOfRange(done, 2, done.length)));
		}
	}

	private void fail(String reason)
	{
		close();
		sendData("1000", reason);
	}

	private void sendData(String sw, String hex)
	{
		// Every outcome, success or failure, reaches listeners only through this broadcast.
		Intent intent = new Intent(GlobalConfig.ACTION_RECEIVE_DATA);
		intent.putExtra(GlobalConfig.EXTRA_RECEIVE_DATA, new String[]{sw, hex});
		mContext.sendBroadcast(intent);
	}

	public void setBleDeviceCallback(BleDeviceCallback callback)
	{
		mBleDeviceCallback = callback;
	}

	public BleDeviceCallback getBleDeviceCallback()
	{
		return mBleDeviceCallback;
	}
}
