/*
 * Sends the Sunfare select with the aid held in TaskFactory.sunfare12. The card's answer comes
 * back later as a broadcast, not from doStep.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Selects the Sunfare12 application on the card.
 */
class ChooseSunfareStep implements BaseStep {
	private final BluetoothConnection connection;
	ChooseSunfareStep(BluetoothConnection connection) {
		this.connection = connection;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareSelect(TaskFactory.sunfare12);
	}
}
