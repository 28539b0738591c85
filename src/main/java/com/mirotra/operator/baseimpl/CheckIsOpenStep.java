package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Reads the first 15 bytes of the sector 1 header: a 01 byte marks an opened application.
 */
class CheckIsOpenStep implements BaseStep {
	private final BluetoothConnection connection;
	CheckIsOpenStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareRead(1, 0, 15);
	}
}
