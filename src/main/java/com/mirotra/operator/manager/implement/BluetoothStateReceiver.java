/*
 * Routes the two broadcasts that MiroTraManagerImpl registers it for to that same manager.
 */
package com.mirotra.operator.manager.implement;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the adapter's switch-off and the app's ACTION_CHANGE_MODE to the manager.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
	private final MiroTraManagerImpl manager;

	BluetoothStateReceiver(MiroTraManagerImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			// Other adapter states, such as turning on, are ignored; a missing extra reads as -1
			// and is ignored too.
			if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
				manager.onBluetoothOff();
			}
		} else {
			// The manager's filter adds only ACTION_CHANGE_MODE besides the state change, so this
			// branch handles that action.
			manager.onChangeMode();
		}
	}
}
