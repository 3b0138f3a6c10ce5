package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Keeps every callback argument as a final field until run passes them to
 * DataFragmentBinder.runSuperOnCharacteristicChanged. The byte array is kept by reference, not
 * copied.
 */
class CharacteristicDataRunnable implements Runnable {
    final DataFragmentBinder outer;
    final BluetoothDevice device;
    final int status;
    final BluetoothGattCharacteristic characteristic;
    final byte[] data;

    CharacteristicDataRunnable(DataFragmentBinder outer, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data) {
        this.outer = outer;
        this.device = device;
        this.status = status;
        this.characteristic = characteristic;
        this.data = data;
    }

    @Override
    public void run() {
        DataFragmentBinder.runSuperOnCharacteristicChanged(outer, device, status, characteristic, data);
    }
}
