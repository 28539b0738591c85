/*
 * Stands in for the phone's Bluetooth adapter around the CA-SIM card: the adapter starts switched
 * on, a LE scan finds the card, and switching it on or off broadcasts ACTION_STATE_CHANGED as the
 * system does.
 */
package casim;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@Implements(value = BluetoothAdapter.class)
public class ShadowCardAdapter extends ShadowBluetoothAdapter {

	public ShadowCardAdapter() {
		super.setState(BluetoothAdapter.STATE_ON);
	}

	@Override
	public void setState(int state) {
		int old = getState();
		super.setState(state);
		if (old != state) {
			Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
			intent.putExtra(BluetoothAdapter.EXTRA_STATE, state);
			intent.putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, old);
			RuntimeEnvironment.getApplication().sendBroadcast(intent);
		}
	}

	@Implementation
	protected boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
		return startLeScan(null, callback);
	}

	/** The card advertises once per scan, on the main looper, while the scan runs. */
	@Implementation
	protected boolean startLeScan(UUID[] uuids, final BluetoothAdapter.LeScanCallback callback) {
		if (!super.startLeScan(uuids, callback)) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (getLeScanCallbacks().contains(callback) && isEnabled()) {
					callback.onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CaSimCard.ADDRESS), -58,
							new byte[] { 2, 1, 6 });
				}
			}
		});
		return true;
	}
}
