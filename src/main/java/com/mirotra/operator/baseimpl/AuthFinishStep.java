package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Asks the card for a random (9000 + 8 bytes) for the server login.
 */
class AuthFinishStep implements BaseStep {
	private final BluetoothConnection connection;
	AuthFinishStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.simPhones2API.GetRandom();
	}
}
