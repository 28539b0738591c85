package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.manager.MiroTraManager;

/**
 * Stops the key read when the application cannot be selected.
 */
class GuardKeyIndexCallback implements BaseCallback {
	private final MiroTraManager esm;

	GuardKeyIndexCallback(MiroTraManager esm) {
		this.esm = esm;
	}

	@Override
	public void callback(String cmdType, int result, String[] data) {
		if (!"9000".equals(data[0])) {
			esm.stopTask();
		}
	}
}
