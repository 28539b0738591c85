/*
 * Answers one key-data read. It looks up the Key whose position matches index in the shared keys
 * list and, only on a 9000 status, stores the decoded hex of data[1] as that Key's data; any other
 * status leaves the Key unchanged. KeyResultCallback reuses find.
 */
package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.Key;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.BLECommon;

import java.util.ArrayList;

/**
 * Keeps the 32 key bytes read for one position in its Key.
 */
class KeyReadCallback implements BaseCallback {
	final KeyListCallback parent;
	private final Integer index;
	private final ArrayList indexes;
	private final ArrayList keys;
	private final MiroTraManager esm;

	KeyReadCallback(KeyListCallback parent, Integer index, ArrayList indexes, ArrayList keys, MiroTraManager esm) {
		this.parent = parent;
		this.index = index;
		this.indexes = indexes;
		this.keys = keys;
		this.esm = esm;
	}

	@Override
	public void callback(String cmdType, int result, String[] data) {
		Key key = find(keys, index);
		if (key != null && "9000".equals(data[0])) {
			key.data = BLECommon.hexStringToBytes(data[1]);
		}
	}

	/**
	 * This is a linear scan that returns the first Key whose position equals index, so with
	 * duplicate positions the earliest wins; it returns null when none matches.
	 */
	static Key find(ArrayList keys, Integer index) {
		for (Object o : keys) {
			if (((Key) o).position == index) {
				return (Key) o;
			}
		}
		return null;
	}
}
