package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Writes a new application table into the sector 1 header with the card's initial key (16 zero
 * bytes).
 */
class InitTableStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte[] table;
	InitTableStep(BluetoothConnection connection, byte[] table) {
		this.connection = connection;
		this.table = table;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareWrite(1, 0, new byte[] { 0, 0 }, table, new byte[16]);
	}
}
