package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.DataSave;
import com.mirotra.operator.base.BaseStep;
import com.fenrinia.bluetooth43.BluetoothConnection;

/**
 * Writes the type byte (zoom) and the idle status 01 at the start of the user sector.
 */
class InitUserZoomStep implements BaseStep {
	private final byte zoom;
	private final BluetoothConnection connection;
	private final byte[] key;
	InitUserZoomStep(byte zoom, BluetoothConnection connection, byte[] key) {
		this.zoom = zoom;
		this.connection = connection;
		this.key = key;
	}

	@Override
	public void doStep() {
		connection.sunfareAPI.SunfareWrite(DataSave.getInstance().sectionPos, 0, new byte[] { 0, 0 },
				new byte[] { zoom, 1 }, key);
	}
}
