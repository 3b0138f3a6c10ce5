package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Holds device and value until run, then passes both to DataFragmentBinder.runSuperOnRssiRead.
 */
class DeviceRssiRunnable implements Runnable {
    final DataFragmentBinder outer;
    final BluetoothDevice device;
    final int value;

    DeviceRssiRunnable(DataFragmentBinder outer, BluetoothDevice device, int value) {
        this.outer = outer;
        this.device = device;
        this.value = value;
    }

    @Override
    public void run() {
        DataFragmentBinder.runSuperOnRssiRead(outer, device, value);
    }
}
