/*
 * Sends a PhonesRead request with the stored cla and ins and the fixed part number 3;
 * getPhoneReadAll runs it after part 2, before part 4.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ReadPhones3Step implements BaseStep {
	private final BluetoothConnection connection;
	private final byte cla;
	private final byte ins;

	ReadPhones3Step(BluetoothConnection connection, byte cla, byte ins) {
		this.connection = connection;
		this.cla = cla;
		this.ins = ins;
	}

	@Override
	public void doStep(){
		connection.simPhones2API.PhonesRead(cla, ins, (byte) 0x03);
	}
}
