package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseCallback;

/**
 * Answers a step whose result nobody needs.
 */
class EmptyCallback implements BaseCallback {
	@Override
	public void callback(String action, int index, String[] data) {
	}
}
