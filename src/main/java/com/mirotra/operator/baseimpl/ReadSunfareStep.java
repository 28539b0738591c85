/*
 * Calls SunfareRead through the manager's connection with index*2, 0 and 32, so position 3 sends
 * 6, 0 and 32. KeyListCallback queues one of these per occupied position, ahead of its end step.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.mirotra.operator.manager.MiroTraManager;

class ReadSunfareStep implements BaseStep {
	final KeyListCallback parent;
	private final MiroTraManager esm;
	private final Integer index;

	ReadSunfareStep(KeyListCallback parent, MiroTraManager esm, Integer index) {
		this.parent = parent;
		this.esm = esm;
		this.index = index;
	}

	@Override
	public void doStep(){
		esm.bConn.sunfareAPI.SunfareRead(index * 2, 0, 32);
	}
}
