package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Holds device and value until run, then passes both to DataFragment2.access$200.
 */
class DeviceRssiRunnable implements Runnable {
    final DataFragment2 outer;
    final BluetoothDevice device;
    final int value;

    DeviceRssiRunnable(DataFragment2 outer, BluetoothDevice device, int value) {
        this.outer = outer;
        this.device = device;
        this.value = value;
    }

    @Override
    public void run() {
        DataFragment2.access$200(outer, device, value);
    }
}
