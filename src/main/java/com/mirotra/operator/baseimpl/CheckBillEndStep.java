package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.DataSave;
import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Ends the bill check with the status byte of the user sector (01 idle, 02 a new bill).
 */
class CheckBillEndStep implements BaseStep {
	private final BluetoothConnection connection;
	CheckBillEndStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareRead(DataSave.getInstance().sectionPos, 1, 1);
	}
}
