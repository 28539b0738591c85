/*
 * Stands in for the CA-SIM as a remote BLE device: it is named CA-SIM, and a GATT connect to its
 * address comes up (on the main looper) while Bluetooth is on. Other addresses never answer.
 */
package casim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(value = BluetoothDevice.class)
public class ShadowCardDevice extends ShadowBluetoothDevice {
	@RealObject
	private BluetoothDevice device;

	private boolean isCard() {
		return CaSimCard.ADDRESS.equals(device.getAddress());
	}

	@Implementation
	protected String getName() {
		return isCard() ? CaSimCard.NAME : super.getName();
	}

	@Implementation
	protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
		BluetoothGatt gatt = super.connectGatt(context, autoConnect, callback);
		if (isCard() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			final ShadowCardGatt link = Shadow.extract(gatt);
			final CaSimCard card = CaSimCard.get();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (card == CaSimCard.get()) {
						link.linkUp();
					}
				}
			});
		}
		return gatt;
	}
}
