package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Requests part 1 of the phone list. The seven part steps differ only in the last argument.
 */
class ReadPhones1Step implements BaseStep {
	private final BluetoothConnection connection;
	private final byte slot;
	private final byte count;

	ReadPhones1Step(BluetoothConnection connection, byte slot, byte count) {
		this.connection = connection;
		this.slot = slot;
		this.count = count;
	}

	@Override
	public void doStep(){
		connection.simPhones2API.PhonesRead(slot, count, (byte) 0x01);
	}
}
