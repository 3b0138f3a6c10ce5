/*
 * Captures a characteristic-change event (device, int value, characteristic and bytes) so that,
 * when run, all of it is passed in the same order to the static
 * HomeActivity_.callSuperOnCharacteristicChanged.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

class HomeGattCharacteristicRunnable implements Runnable {
    final HomeActivity_ activity;
    final BluetoothDevice device;
    final int value;
    final BluetoothGattCharacteristic characteristic;
    final byte[] data;

    HomeGattCharacteristicRunnable(HomeActivity_ activity, BluetoothDevice device, int value, BluetoothGattCharacteristic characteristic, byte[] data) {
        this.activity = activity;
        this.device = device;
        this.value = value;
        this.characteristic = characteristic;
        // The array reference is kept as given, not copied, so changes the caller makes before run
        // are seen.
        this.data = data;
    }

    @Override
    public void run() {
        HomeActivity_.callSuperOnCharacteristicChanged(activity, device, value, characteristic, data);
    }
}
