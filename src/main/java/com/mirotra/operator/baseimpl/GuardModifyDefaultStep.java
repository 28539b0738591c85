package com.mirotra.operator.baseimpl;

import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Ends the change of a key that is not registered anew by selecting the application again.
 */
class GuardModifyDefaultStep extends SelectSunfareStep {
	GuardModifyDefaultStep(BluetoothConnection connection) {
		super(connection);
	}
}
