/*
 * Serves as the first callback of the key-list task. When the first data element is "1000" it
 * stops the running task and reports null to the caller; any other value does nothing.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.manager.MiroTraManager;

class KeyDeleteCallback implements BaseCallback {
	private final MiroTraManager esm;
	private final BaseKeyData callback;

	KeyDeleteCallback(MiroTraManager esm, BaseKeyData callback) {
		this.esm = esm;
		this.callback = callback;
	}

	@Override
	public void callback(String cmdType, int result, String[] data) {
		if (data[0].equals("1000")) {
			esm.stopTask();
			callback.dataBack(null);
		}

	}
}
