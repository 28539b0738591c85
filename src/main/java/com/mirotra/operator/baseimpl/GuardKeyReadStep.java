package com.mirotra.operator.baseimpl;

import com.mirotra.operator.manager.MiroTraManager;

/**
 * Reads the key directory for GuardKeyDataCallback.
 */
class GuardKeyReadStep extends KeyListReadStep {
	GuardKeyReadStep(MiroTraManager esm) {
		super(esm);
	}
}
