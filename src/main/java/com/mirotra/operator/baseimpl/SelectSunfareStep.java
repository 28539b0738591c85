/*
 * Sends SunfareSelect with the shared TaskFactory.sunfare identifier; KeyDeleteSelectStep,
 * KeyListSelectStep and TableSelectStep reuse it as subclasses without changes.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Selects the Sunfare application on the card.
 */
class SelectSunfareStep implements BaseStep {
	private final BluetoothConnection connection;
	SelectSunfareStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareSelect(TaskFactory.sunfare);
	}
}
