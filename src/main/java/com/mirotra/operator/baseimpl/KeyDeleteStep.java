package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Deletes the entrance-guard key with this 4-byte id (its entry stays, marked deleted).
 */
class KeyDeleteStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte[] id;
	KeyDeleteStep(BluetoothConnection connection, byte[] id) {
		this.connection = connection;
		this.id = id;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.KeyState(id, false);
	}
}
