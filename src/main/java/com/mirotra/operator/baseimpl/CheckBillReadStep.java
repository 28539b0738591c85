package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.DataSave;
import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Reads the 64-byte bill in the sector after the user sector.
 */
class CheckBillReadStep implements BaseStep {
	private final BluetoothConnection connection;
	CheckBillReadStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareRead(DataSave.getInstance().sectionPos + 1, 0, 64);
	}
}
