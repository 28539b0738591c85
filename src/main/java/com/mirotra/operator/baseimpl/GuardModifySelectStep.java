package com.mirotra.operator.baseimpl;

import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Selects the Sunfare application before a key is changed.
 */
class GuardModifySelectStep extends SelectSunfareStep {
	GuardModifySelectStep(BluetoothConnection connection) {
		super(connection);
	}
}
