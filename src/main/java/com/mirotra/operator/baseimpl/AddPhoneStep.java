package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

class AddPhoneStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte type;
	private final byte cla;
	private final byte ins;
	private final int record;
	private final byte[] key;
	private final byte[] number;
	private final byte[] code;

	AddPhoneStep(BluetoothConnection connection, byte type, byte cla, byte ins, int record, byte[] key,
				 byte[] number, byte[] code) {
		this.connection = connection;
		this.type = type;
		this.cla = cla;
		this.ins = ins;
		this.record = record;
		this.key = key;
		this.number = number;
		this.code = code;
	}

	@Override
	public void doStep(){
		// record is narrowed to one byte. Only its low 8 bits are sent, so 200 goes out as 0xC8 and
		// 256 wraps to 0. The three arrays are passed through unchanged.
		connection.simPhones2API.PhonesAdd(type, cla, ins, (byte) record, key, number, code);
	}
}
