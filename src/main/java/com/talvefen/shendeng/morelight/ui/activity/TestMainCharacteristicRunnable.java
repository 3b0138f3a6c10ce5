/*
 * Captures one characteristic-change event, made of the device, its index, the characteristic and
 * the data bytes, so that running it later calls the activity's onCharacteristicChanged with
 * exactly those values.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

class TestMainCharacteristicRunnable implements Runnable {
    final TestMainActivity_ activity;
    final BluetoothDevice device;
    final int index;
    final BluetoothGattCharacteristic characteristic;
    /**
     * Only the array reference is kept, so any change the caller makes to these bytes before run
     * is seen by the activity.
     */
    final byte[] data;

    TestMainCharacteristicRunnable(TestMainActivity_ activity, BluetoothDevice device, int index, BluetoothGattCharacteristic characteristic, byte[] data) {
        this.activity = activity;
        this.device = device;
        this.index = index;
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public void run() {
        // delegates to the activity's matching Bluetooth callback
        activity.onCharacteristicChanged(device, index, characteristic, data);
    }
}
