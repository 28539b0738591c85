package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Asks the card for its id and RSA public key: 9000 + id (8 bytes) + modulus (128 bytes).
 */
class AuthConfirmStep implements BaseStep {
	private final BluetoothConnection connection;
	AuthConfirmStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.sim4kAPI.CaPrivateGetCardId();
	}
}
