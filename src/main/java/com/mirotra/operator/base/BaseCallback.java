package com.mirotra.operator.base;

/**
 * Answers one step of a Task. data[0] is the status word ("9000" OK, "1000" link failure or
 * timeout) and data[1] the payload hex.
 */
public interface BaseCallback {
	void callback(String action, int index, String[] data);
}
