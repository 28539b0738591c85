/*
 * Sends the key-register command for one key id and position; the card answers later through the
 * broadcast.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Registers the key id at position index and enables it.
 */
class GuardModifyCampStep implements BaseStep {
	private final BluetoothConnection connection;
	private final int index;
	private final byte[] id;
	GuardModifyCampStep(BluetoothConnection connection, int index, byte[] id, byte[] key) {
		this.connection = connection;
		this.index = index;
		this.id = id;
	}

	@Override
	public void doStep() {
		// index is sent as a single byte, so positions 1 to 30 pass unchanged.
		connection.sunfareAPI.KeyRegister(index, id);
	}
}
