package com.mirotra.operator.base;

/**
 * Marker for a listener the caller hands to the BLE service; the library only stores it.
 */
public interface BleDeviceCallback {
}
