/*
 * Packs a key's name and opening time into one 32-byte block and writes it, MAC-signed with the
 * given key, at offset 0 of the key's info sector.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Writes the key's information (name and opening time, 16 bytes each, hex) into sector index*2+1.
 */
class GuardModifyWriteStep implements BaseStep {
	private final String name;
	private final String openTime;
	private final BluetoothConnection connection;
	private final int index;
	private final byte[] key;
	GuardModifyWriteStep(String name, String openTime, BluetoothConnection connection, int index, byte[] key) {
		this.name = name;
		this.openTime = openTime;
		this.connection = connection;
		this.index = index;
		this.key = key;
	}

	@Override
	public void doStep() {
		// The name fills bytes 0 to 15 and the opening time bytes 16 to 31, with hexToPaddedBytes
		// asked for exactly 16 bytes each.
		byte[] data = new byte[32];
		System.arraycopy(TaskFactory.hexToPaddedBytes(name, 16), 0, data, 0, 16);
		System.arraycopy(TaskFactory.hexToPaddedBytes(openTime, 16), 0, data, 16, 16);
		// The uid is two zero bytes, and position 3 gives sector 7.
		connection.sunfareAPI.SunfareWrite(index * 2 + 1, 0, new byte[] { 0, 0 }, data, key);
	}
}
