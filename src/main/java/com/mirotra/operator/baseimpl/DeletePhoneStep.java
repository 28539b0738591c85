package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BLECommon;
import com.fenrinia.bluetooth43.BluetoothConnection;

class DeletePhoneStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte cla;
	private final byte ins;
	private final int record;
	private final String code;

	DeletePhoneStep(BluetoothConnection connection, byte cla, byte ins, int record, String code) {
		this.connection = connection;
		this.cla = cla;
		this.ins = ins;
		this.record = record;
		this.code = code;
	}

	@Override
	public void doStep(){
		// record is narrowed to one byte. Only the low 8 bits are sent, so 200 goes out as 0xC8 and
		// 256 as 0.
		connection.simPhones2API.PhonesDel(cla, ins, (byte) record, BLECommon.hexStringToBytes(code));
	}
}
