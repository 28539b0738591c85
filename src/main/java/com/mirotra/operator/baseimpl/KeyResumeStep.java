/*
 * Issues a single KeyState call with the key id and true, the same call KeyDeleteStep makes with
 * false, when its task reaches this step.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Resumes the deleted entrance-guard key with this 4-byte id.
 */
class KeyResumeStep implements BaseStep {
	private final BluetoothConnection connection;
	private final byte[] id;
	KeyResumeStep(BluetoothConnection connection, byte[] id) {
		this.connection = connection;
		this.id = id;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.KeyState(id, true);
	}
}
