/*
 * Carries one RSSI reading across a thread hop: the constructor captures the binder, device and
 * signal value, and run forwards them unchanged.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Holds device and rssi until run, then passes both to DataFragmentBinder.runSuperOnRssiRead.
 */
class DeviceRssiRunnable implements Runnable {
    final DataFragmentBinder outer;
    final BluetoothDevice device;
    final int rssi;

    DeviceRssiRunnable(DataFragmentBinder outer, BluetoothDevice device, int rssi) {
        this.outer = outer;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        // outer is passed explicitly because this is a top-level class with no enclosing instance.
        DataFragmentBinder.runSuperOnRssiRead(outer, device, rssi);
    }
}
