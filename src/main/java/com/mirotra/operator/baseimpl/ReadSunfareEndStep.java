package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.manager.MiroTraManager;

/**
 * Reads the key's information (name and opening time) in the sector after its data.
 */
class ReadSunfareEndStep implements BaseStep {
	final KeyListCallback parent;
	private final MiroTraManager esm;
	private final Integer index;

	ReadSunfareEndStep(KeyListCallback parent, MiroTraManager esm, Integer index) {
		this.parent = parent;
		this.esm = esm;
		this.index = index;
	}

	@Override
	public void doStep() {
		esm.bConn.sunfareAPI.SunfareRead(index * 2 + 1, 0, 32);
	}
}
