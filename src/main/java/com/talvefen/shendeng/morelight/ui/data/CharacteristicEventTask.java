/*
 * Runnable that carries a characteristic-change event (device, status, characteristic and value
 * bytes) to the main thread, where run hands all four unchanged to the binder's inherited
 * characteristic handler.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

class CharacteristicEventTask implements Runnable {

    final ForgetMobileFragmentBinder fragment;
    final BluetoothDevice device;
    final int status;
    final BluetoothGattCharacteristic characteristic;
    /**
     * The array reference is stored as given, so the handler sees the same bytes the caller
     * passed.
     */
    final byte[] value;


    CharacteristicEventTask(ForgetMobileFragmentBinder fragment, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value) {
        this.fragment = fragment;
        this.device = device;
        this.status = status;
        this.characteristic = characteristic;
        this.value = value;
    }

    @Override
    public void run() {
        fragment.superOnCharacteristicChanged(device, status, characteristic, value);
    }

}
