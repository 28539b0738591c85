package com.mirotra.operator.baseimpl;

import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Selects the Sunfare application before the table is read.
 */
class TableSelectStep extends SelectSunfareStep {
	TableSelectStep(BluetoothConnection connection) {
		super(connection);
	}
}
