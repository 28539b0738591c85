package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class AddPhoneStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte slot;
	private final byte type;
	private final byte flag;
	private final int index;
	private final byte[] nameData;
	private final byte[] numberData;
	private final byte[] extraData;

	AddPhoneStep(BluetoothConnection connection, byte slot, byte type, byte flag, int index, byte[] nameData,
				 byte[] numberData, byte[] extraData) {
		this.connection = connection;
		this.slot = slot;
		this.type = type;
		this.flag = flag;
		this.index = index;
		this.nameData = nameData;
		this.numberData = numberData;
		this.extraData = extraData;
	}

	@Override
	public void doStep(){
		// index is narrowed to one byte. Only its low 8 bits are sent, so 200 goes out as 0xC8 and
		// 256 wraps to 0. The three arrays are passed through unchanged.
		connection.simPhones2API.PhonesAdd(slot, type, flag, (byte) index, nameData, numberData, extraData);
	}
}
