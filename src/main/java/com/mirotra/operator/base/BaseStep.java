package com.mirotra.operator.base;

/**
 * One command of a Task. A step only sends; the card's answer comes back as the
 * GlobalConfig.ACTION_RECEIVE_DATA broadcast.
 */
public interface BaseStep {
	void doStep();
}
