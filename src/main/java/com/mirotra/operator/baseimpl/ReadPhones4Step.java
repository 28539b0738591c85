package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Requests part 4 of the phone list. Apart from the last argument it matches the other part steps.
 */
class ReadPhones4Step implements BaseStep {
	private final BluetoothConnection connection;
	private final byte slot;
	private final byte count;

	ReadPhones4Step(BluetoothConnection connection, byte slot, byte count) {
		this.connection = connection;
		this.slot = slot;
		this.count = count;
	}

	@Override
	public void doStep(){
		connection.simPhones2API.PhonesRead(slot, count, (byte) 0x04);
	}
}
