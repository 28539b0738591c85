package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.BluetoothConnection;

class ChangePhoneStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte slot;
	private final byte type;
	private final int index;
	private final String number;

	ChangePhoneStep(BluetoothConnection connection, byte slot, byte type, int index, String number) {
		this.connection = connection;
		this.slot = slot;
		this.type = type;
		this.index = index;
		this.number = number;
	}

	@Override
	public void doStep(){
		// index is narrowed to one byte. Only the low 8 bits are sent, so 200 goes out as 0xC8 and
		// 256 as 0.
		connection.simPhones2API.PhonesChange(slot, type, (byte) index, BLECommon.hexStringToBytes(number));
	}
}
