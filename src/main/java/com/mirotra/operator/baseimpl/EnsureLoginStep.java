package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Hands the session key of the confirmed login to the card; 9000 when the card is authenticated.
 */
class EnsureLoginStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte[] key;
	EnsureLoginStep(BluetoothConnection connection, byte[] key) {
		this.connection = connection;
		this.key = key;
	}

	@Override
	public void doStep() {
		connection.mService.Transmit(key, new int[5], 2, 5);
	}
}
