package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Holds outer and device so DataFragment2.access$400 can be called later.
 */
class DeviceRejectRunnable implements Runnable {
    final DataFragment2 outer;
    final BluetoothDevice device;

    DeviceRejectRunnable(DataFragment2 outer, BluetoothDevice device) {
        this.outer = outer;
        this.device = device;
    }

    @Override
    public void run() {
        DataFragment2.access$400(outer, device);
    }
}
