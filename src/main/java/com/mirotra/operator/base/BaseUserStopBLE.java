package com.mirotra.operator.base;

/**
 * Told when the user switches Bluetooth off while the manager is in use.
 */
public interface BaseUserStopBLE {
	void doStopBLE();
}
