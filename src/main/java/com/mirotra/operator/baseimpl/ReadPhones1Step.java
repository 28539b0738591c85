/*
 * Sends a PhonesRead request with the stored cla and ins and the fixed part number 1;
 * getPhoneReadAll runs it right after the start step.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ReadPhones1Step implements BaseStep {
	private final BluetoothConnection connection;
	private final byte cla;
	private final byte ins;

	ReadPhones1Step(BluetoothConnection connection, byte cla, byte ins) {
		this.connection = connection;
		this.cla = cla;
		this.ins = ins;
	}

	@Override
	public void doStep(){
		connection.simPhones2API.PhonesRead(cla, ins, (byte) 0x01);
	}
}
