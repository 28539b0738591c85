/*
 * Handles the answer to the key-list read. It parses the returned slot table and adds each
 * occupied position to the shared indexes and keys lists. It then queues a follow-up task with two
 * read steps and two callbacks per position, or reports the keys directly when none is set.
 */
package com.mirotra.operator.baseimpl;

import android.content.Context;

import com.mirotra.operator.base.BaseCallback;
import com.mirotra.operator.base.BaseKeyData;
import com.mirotra.operator.base.Key;
import com.mirotra.operator.manager.MiroTraManager;
import com.fenrinia.bluetooth43.BLECommon;

import java.util.ArrayList;
import java.util.Iterator;

class KeyListCallback implements BaseCallback {
	private final BaseKeyData callback;
	private final MiroTraManager esm;
	private final ArrayList indexes;
	private final ArrayList keys;
	private final Context context;

	KeyListCallback(BaseKeyData callback, MiroTraManager esm, ArrayList indexes, ArrayList keys, Context context) {
		this.callback = callback;
		this.esm = esm;
		this.indexes = indexes;
		this.keys = keys;
		this.context = context;
	}

	@Override
	public void callback(String cmdType, int result, String[] data) {
		byte[] contents = BLECommon.hexStringToBytes(data[1]);
		// The bitmap sits at bytes 120 to 123, so a null parse or fewer than 124 bytes ends the
		// task and reports null.
		if (contents == null || contents.length < 124) {
			callback.dataBack(null);
			esm.stopTask();
			return;
		}
		// 4 bytes at offset 120 are a bitmap of the occupied key positions
		byte[] bitmap = new byte[4];
		System.arraycopy(contents, 120, bitmap, 0, 4);
		ArrayList steps = new ArrayList();
		ArrayList callbacks = new ArrayList();

		for (int i = 0; i < bitmap.length; i++) {
			for (int j = 0; j < 8; j++) {
				// Stopping here skips position 31 and beyond, so only positions 1 to 30 are read.
				if(i == 3 && j ==6){
					break;
				}
				// The shift at the end of each pass brings the next bit down, so bit j of byte i
				// marks position i*8+j+1; for example, 0x05 in byte 0 sets positions 1 and 3.
				byte b = (byte) (bitmap[i] & 1);

				if (b == 1) {
					this.indexes.add(i * 8 + j + 1);
					Key k = new Key();
					byte[] id = new byte[4];
					// i*32 + j*4 equals 4*(position-1), so each slot holds a 4-byte id: position 3
					// reads bytes 8 to 11, and position 30 reads bytes 116 to 119.
					id[0] = (contents[i * 32 + j + j * 3]);
					id[1] = (contents[i * 32 + j + 1 + j * 3]);
					id[2] = (contents[i * 32 + j + 2 + j * 3]);
					id[3] = (contents[i * 32 + j + 3 + j * 3]);
					k.id = id;
					k.position = i * 8 + j + 1;
					keys.add(k);
				}
				bitmap[i] = (byte) (bitmap[i] >>> 1);
			}
		}
		// Steps and callbacks are added in pairs, so the two lists stay the same length and in the
		// same order.
		for (Iterator iterator = this.indexes.iterator(); iterator.hasNext();) {
			Integer idx = (Integer) iterator.next();
			   steps.add(new ReadSunfareStep(this, esm, idx));
		       steps.add(new ReadSunfareEndStep(this, esm, idx));
			callbacks.add(new KeyReadCallback(this, idx, this.indexes, keys, esm));
			callbacks.add(new KeyResultCallback(this, keys, this.indexes, idx, callback));
		}


		if (steps.size() == 0 || callbacks.size() == 0) {
			callback.dataBack(keys);
		} else {
			esm.doTask(new Task(context, false, steps, callbacks));
		}
	}
}
