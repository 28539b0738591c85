package com.mirotra.operator.baseimpl;

import com.fenrinia.bluetooth43.Pkcs1Padding;
import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Second authentication: the server random, padded to a 128-byte PKCS#1 type 1 block, goes to the
 * card, which answers 9000 + the RSA private operation on the block.
 */
class SecondAuthStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte[] random;
	SecondAuthStep(BluetoothConnection connection, byte[] random) {
		this.connection = connection;
		this.random = random;
	}

	@Override
	public void doStep() {
		byte[] block = Pkcs1Padding.PKCS1_PADDING_V1p5_pack(Pkcs1Padding.TYPE_PRIVATEKEY, random, random.length);
		connection.mService.Transmit(block, new int[5], 2, 4);
	}
}
