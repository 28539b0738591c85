/*
 * Backs the device list with the caller's list, whose items are cast to BluetoothDevice. Each row
 * shows name, address, signal strength and bond state. The signal comes from the activity's
 * rssiMap, looked up by device address. Because rows are recycled, every field is set on each
 * call, even to empty text, so values from the row's previous device do not remain.
 */
package com.torritix.SuperSoftBus2.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;

import java.util.List;

/**
 * 扫描到的蓝牙设备列表：名称、地址、信号强度和是否已配对。
 */
class DeviceAdapter extends BaseAdapter {
	final DeviceListActivity activity;
	private final LayoutInflater inflater;
	private final List devices;

	DeviceAdapter(DeviceListActivity activity, Context context, List devices) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.devices = devices;
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.device_element, parent, false);
		BluetoothDevice device = (BluetoothDevice) devices.get(position);
		String name = device.getName();
		((TextView) view.findViewById(R.id.name)).setText(name == null ? "未知设备" : name);
		((TextView) view.findViewById(R.id.address)).setText(device.getAddress());
		// When there is no entry for this address, the signal text is left empty.
		Object rssi = activity.rssiMap.get(device.getAddress());
		((TextView) view.findViewById(R.id.rssi)).setText(rssi == null ? "" : "信号 " + rssi + " dBm");
		((TextView) view.findViewById(R.id.paired)).setText(
				device.getBondState() == BluetoothDevice.BOND_BONDED ? "已配对" : "");
		return view;
	}
}
