package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.base.Key;
import com.fenrinia.bluetooth43.BLECommon;

import java.util.ArrayList;

/**
 * Keeps the information read for one position in its Key; after the last position the keys go
 * to the caller. A "1000" answer reports null.
 */
class KeyResultCallback implements BaseCallback {
	final KeyListCallback parent;
	private final ArrayList keys;
	private final ArrayList indexes;
	private final Integer index;
	private final BaseKeyData callback;

	KeyResultCallback(KeyListCallback parent, ArrayList keys, ArrayList indexes, Integer index, BaseKeyData callback) {
		this.parent = parent;
		this.keys = keys;
		this.indexes = indexes;
		this.index = index;
		this.callback = callback;
	}

	@Override
	public void callback(String cmdType, int result, String[] data) {
		if ("1000".equals(data[0])) {
			callback.dataBack(null);
			return;
		}
		Key key = KeyReadCallback.find(keys, index);
		if (key != null && "9000".equals(data[0])) {
			key.info = BLECommon.hexStringToBytes(data[1]);
		}
		if (index.equals(indexes.get(indexes.size() - 1))) {
			callback.dataBack(keys);
		}
	}
}
