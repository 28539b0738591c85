package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Clears the card: each run writes 32 zero bytes into the next half sector.
 */
class ClearSectorStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte[] key;
	// one instance runs 128 times, once for each half sector
	private int count;
	ClearSectorStep(BluetoothConnection connection, byte[] key) {
		this.connection = connection;
		this.key = key;
	}

	@Override
	public void doStep() {
		int i = count++ % 128;
		connection.sunfareAPI.SunfareWrite(i / 2, (i % 2) * 32, new byte[] { 0, 0 }, new byte[32], key);
	}
}
