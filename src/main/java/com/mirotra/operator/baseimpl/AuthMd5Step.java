package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Sends the MD5 of the 8-digit safe-area password (select framing A0 A4 04 81 10); the card
 * answers 9000 with its id, or 63Cx with the tries left.
 */
class AuthMd5Step implements BaseStep {
	private final String password;
	private final BluetoothConnection connection;
	AuthMd5Step(String password, BluetoothConnection connection) {
		this.password = password;
		this.connection = connection;
	}

	@Override
	public void doStep() {
		byte[] md5 = TaskFactory.md5Bytes(password);
		byte[] data = new byte[5 + md5.length];
		data[0] = (byte) 0xA0;
		data[1] = (byte) 0xA4;
		data[2] = (byte) 0x04;
		data[3] = (byte) 0x81;
		data[4] = (byte) md5.length;
		System.arraycopy(md5, 0, data, 5, md5.length);
		connection.mService.Transmit(data, new int[5], 2, 0);
	}
}
