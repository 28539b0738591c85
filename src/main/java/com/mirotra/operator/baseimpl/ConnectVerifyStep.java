package com.mirotra.operator.baseimpl;

import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * The verify that follows the connect in a connect-and-verify task.
 */
class ConnectVerifyStep extends VerifyStep {
	ConnectVerifyStep(String pass, BluetoothConnection connection) {
		super(pass, connection);
	}
}
