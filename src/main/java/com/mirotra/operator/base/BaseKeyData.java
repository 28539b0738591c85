package com.mirotra.operator.base;

import java.util.ArrayList;

/**
 * Receives the entrance-guard keys read from the card, or null when the read failed.
 */
public interface BaseKeyData {
	void dataBack(ArrayList keys);
}
