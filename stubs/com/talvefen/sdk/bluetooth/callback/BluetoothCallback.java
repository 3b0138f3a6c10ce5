/*
 * Stand-in for the maker's SDK type com.talvefen.sdk.bluetooth.callback.BluetoothCallback, which
 * no registry serves: GATT-level events, registered with BluetoothClient.registerCallback.
 */
package com.talvefen.sdk.bluetooth.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

public interface BluetoothCallback {
    void onConnected(BluetoothDevice device);

    void onDisconnected(BluetoothDevice device);

    void onServicesDiscovered(BluetoothDevice device);

    /**
     * type 3 is a notification from the device; value is the notified frame.
     */
    void onCharacteristicChanged(BluetoothDevice device, int type, BluetoothGattCharacteristic characteristic, byte[] value);

    void onRssiRead(BluetoothDevice device, int rssi);
}
