package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Reads the application table, the 30-byte header of sector 1.
 */
class TableReadStep implements BaseStep {
	private final BluetoothConnection connection;
	TableReadStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareRead(1, 0, 30);
	}
}
