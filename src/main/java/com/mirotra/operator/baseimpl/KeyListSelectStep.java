package com.mirotra.operator.baseimpl;

import com.mirotra.operator.manager.MiroTraManager;

/**
 * Selects the Sunfare application before the key list is read.
 */
class KeyListSelectStep extends SelectSunfareStep {
	KeyListSelectStep(MiroTraManager esm) {
		super(esm.bConn);
	}
}
