package com.mirotra.operator.baseimpl;

import com.mirotra.operator.manager.MiroTraManager;

/**
 * Selects the Sunfare application before the key directory is read.
 */
class GuardKeyIndexStep extends SelectSunfareStep {
	GuardKeyIndexStep(MiroTraManager esm) {
		super(esm.bConn);
	}
}
