package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.manager.MiroTraManager;

/**
 * Reads the entrance-guard key directory at sector 62: 30 ids of 4 bytes (position 1 at byte 0),
 * then a 4-byte bitmap of the enabled positions at byte 120.
 */
class KeyListReadStep implements BaseStep {
	static final int KEY_SECTOR = 62;
	private final MiroTraManager esm;

	KeyListReadStep(MiroTraManager esm) {
		this.esm = esm;
	}

	@Override
	public void doStep() {
		esm.bConn.sunfareAPI.SunfareRead(KEY_SECTOR, 0, 124);
	}
}
