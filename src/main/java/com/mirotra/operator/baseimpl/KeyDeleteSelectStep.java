package com.mirotra.operator.baseimpl;

import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Selects the Sunfare application, which holds the entrance-guard keys, before a delete.
 */
class KeyDeleteSelectStep extends SelectSunfareStep {
	KeyDeleteSelectStep(BluetoothConnection connection) {
		super(connection);
	}
}
