package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Replays an RSSI reading, held in rssi, into the owner's base
 * handling.
 */
class RssiEventRunnable implements Runnable {
    final RegisterMobileFragmentBound owner;
    final BluetoothDevice device;
    final int rssi;

    RssiEventRunnable(RegisterMobileFragmentBound owner, BluetoothDevice device, int rssi) {
        this.owner = owner;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        RegisterMobileFragmentBound.callSuperRssiRead(owner, this.device, this.rssi);
    }
}
