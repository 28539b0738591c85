/*
 * Packs the card id and user name into one 32-byte block and writes it, MAC-signed with the given
 * key, into the user sector recorded in DataSave.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.DataSave;
import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Writes the user (card id, 8 bytes, and name, 24 bytes, both hex) at byte 32 of the user sector.
 */
class InitUserStep implements BaseStep {
	private final BluetoothConnection connection;
	private final String cardId;
	private final String name;
	private final byte[] key;
	InitUserStep(BluetoothConnection connection, String cardId, String name, byte[] key) {
		this.connection = connection;
		this.cardId = cardId;
		this.name = name;
		this.key = key;
	}

	@Override
	public void doStep() {
		byte[] data = new byte[32];
		// The card id fills bytes 0 to 7 and the name bytes 8 to 31 of the block.
		System.arraycopy(TaskFactory.hexToPaddedBytes(cardId, 8), 0, data, 0, 8);
		System.arraycopy(TaskFactory.hexToPaddedBytes(name, 24), 0, data, 8, 24);
		// sectionPos must be set before this runs. Writing at offset 32 leaves the type and status
		// bytes at 0 and 1 untouched.
		connection.sunfareAPI.SunfareWrite(DataSave.getInstance().sectionPos, 32, new byte[] { 0, 0 }, data, key);
	}
}
