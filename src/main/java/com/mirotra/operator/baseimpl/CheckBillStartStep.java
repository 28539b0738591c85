package com.mirotra.operator.baseimpl;

import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Selects the Sunfare application before the bill is checked.
 */
class CheckBillStartStep extends SelectSunfareStep {
	CheckBillStartStep(BluetoothConnection connection) {
		super(connection);
	}
}
