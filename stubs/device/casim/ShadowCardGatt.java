/*
 * Stands in for the CA-SIM's GATT server: one service with a write and a notify characteristic
 * (CCCD 0x2902). Written frames [appType, op, len hi, len lo, data] go to CaSimCard; the answer
 * [len hi, len lo, sw1, sw2, data] comes back as 20-byte notifications on the main looper.
 */
package casim;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(value = BluetoothGatt.class)
public class ShadowCardGatt extends ShadowBluetoothGatt {
	static final UUID SERVICE = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
	static final UUID WRITE = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
	static final UUID NOTIFY = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");
	static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	@RealObject
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic notify;
	private boolean notifying;
	private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

	void linkUp() {
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(notify);
		addDiscoverableService(service);
		allowCharacteristicNotification(notify);
		CaSimCard.get().link = this;
		connect();
	}

	void drop() {
		if (isConnected()) {
			notifyDisconnection(gatt.getDevice().getAddress());
		}
	}

	@Implementation
	protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
		if (CCCD.equals(descriptor.getUuid())) {
			notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		}
		return isConnected() && super.writeDescriptor(descriptor);
	}

	@Implementation
	protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		// Unlike a real BluetoothGatt, which would send a write to any writable characteristic,
		// this stub accepts writes only to the WRITE characteristic while linked, and returns
		// false for every other characteristic.
		if (!isConnected() || !WRITE.equals(characteristic.getUuid())) {
			return false;
		}
		byte[] value = characteristic.getValue();
		byte[] done = null;
		synchronized (frame) {
			frame.write(value, 0, value.length);
			byte[] f = frame.toByteArray();
			if (f.length >= 4 && f.length >= 4 + (((f[2] & 0xFF) << 8) | (f[3] & 0xFF))) {
				done = f;
				frame.reset();
			}
		}
		if (done != null) {
			answer(CaSimCard.get().transmit(done[0], done[1], Arrays.copyOfRange(done, 4, done.length)));
		}
		return super.writeCharacteristic(characteristic);
	}

	private void answer(byte[] reply) {
		final CaSimCard card = CaSimCard.get();
		final byte[] out = new byte[reply.length + 2];
		out[0] = (byte) (reply.length >> 8);
		out[1] = (byte) reply.length;
		System.arraycopy(reply, 0, out, 2, reply.length);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (card != CaSimCard.get()) {
					return;    // answer of an earlier test's card
				}
				for (int i = 0; i < out.length && notifying && isConnected(); i += 20) {
					byte[] chunk = Arrays.copyOfRange(out, i, Math.min(out.length, i + 20));
					notify.setValue(chunk);
					getGattCallback().onCharacteristicChanged(gatt, notify, chunk);
				}
			}
		});
	}
}
