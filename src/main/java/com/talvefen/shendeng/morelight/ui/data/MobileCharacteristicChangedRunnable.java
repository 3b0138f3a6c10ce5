/*
 * Holds one characteristic-changed event (device, status, characteristic and data) and, when run,
 * passes them unchanged to RegisterMobileFragmentBound.callSuperCharacteristicChanged. This lets
 * the event be queued and handled on whichever thread runs it; the data array reference is kept as
 * given.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

class MobileCharacteristicChangedRunnable implements Runnable {
    final RegisterMobileFragmentBound owner;
    final BluetoothDevice device;
    final int status;
    final BluetoothGattCharacteristic characteristic;
    final byte[] data;

    MobileCharacteristicChangedRunnable(RegisterMobileFragmentBound owner, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        this.owner = owner;
        this.device = device;
        this.status = status;
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public void run() {
        RegisterMobileFragmentBound.callSuperCharacteristicChanged(owner, this.device, this.status, this.characteristic, this.data);
    }
}
