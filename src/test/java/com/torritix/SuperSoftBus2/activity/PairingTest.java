package com.torritix.SuperSoftBus2.activity;

import static com.torritix.SuperSoftBus2.activity.Shell.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.torritix.SuperSoftBus2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import casim.CaSimCard;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {
	DeviceListActivity list;

	@Before
	public void setUp() throws Exception {
		fresh();
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		list = launch(DeviceListActivity.class, null);
	}

	/** Taps the card in the list; the link comes up and the pairing dialog asks for the code. */
	private void tapCard() throws Exception {
		until(() -> list.devices.size() == 1);
		list.dialog = null;
		shadowOf((ListView) list.findViewById(R.id.paired_devices)).performItemClick(0);
		until(() -> list.dialog != null && list.dialog.isShowing());
	}

	@Test
	public void aWrongCodeFailsAndRescansTheRightOneReturnsTheCard() throws Exception {
		tapCard();
		list.et_pair_pw.setText("11112222");
		press(list.dialog, true);
		until(() -> "配对失败".equals(ShadowToast.getTextOfLatestToast()));
		until(() -> list.mScanning);

		tapCard();
		list.et_pair_pw.setText(CaSimCard.DEFAULT_PAIRING);
		press(list.dialog, true);
		until(list::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		Intent result = shadowOf(list).getResultIntent();
		assertEquals(CaSimCard.ADDRESS, result.getStringExtra(BluetoothDevice.EXTRA_DEVICE));
		assertEquals(CaSimCard.DEFAULT_PAIRING, result.getStringExtra("pair_key"));
	}

	@Test
	public void aCodeOfTheWrongLengthKeepsTheDialog() throws Exception {
		tapCard();
		list.et_pair_pw.setText("123");
		press(list.dialog, true);
		assertEquals("配对密码为8位字母或数字", ShadowToast.getTextOfLatestToast());
		assertTrue(list.dialog.isShowing());
	}
}
