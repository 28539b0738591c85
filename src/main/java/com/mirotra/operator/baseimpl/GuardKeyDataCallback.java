package com.mirotra.operator.baseimpl;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.base.Key;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.BLECommon;

import java.util.ArrayList;

/**
 * Turns the key directory into the list of every registered key (id and position), each marked
 * deleted when its bit in the bitmap is clear. A failed read reports null.
 */
class GuardKeyDataCallback implements BaseCallback {
	private final BaseKeyData callback;
	private final MiroTraManager esm;

	GuardKeyDataCallback(BaseKeyData callback, MiroTraManager esm) {
		this.callback = callback;
		this.esm = esm;
	}

	@Override
	public void callback(String cmdType, int result, String[] data) {
		byte[] contents = BLECommon.hexStringToBytes(data[1]);
		if (!"9000".equals(data[0]) || contents == null || contents.length < 124) {
			callback.dataBack(null);
			return;
		}
		ArrayList keys = new ArrayList();
		for (int p = 0; p < 30; p++) {
			byte[] id = new byte[4];
			System.arraycopy(contents, p * 4, id, 0, 4);
			if (id[0] == 0 && id[1] == 0 && id[2] == 0 && id[3] == 0) {
				continue;
			}
			Key k = new Key();
			k.id = id;
			k.position = p + 1;
			k.isDel = ((contents[120 + p / 8] >> (p % 8)) & 1) == 0;
			keys.add(k);
		}
		callback.dataBack(keys);
	}
}
