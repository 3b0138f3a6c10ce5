package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Replays a connection-state change, with the new state held in value, into the owner's base
 * handling.
 */
class ValueEventRunnable implements Runnable {
    final RegisterMobileFragmentBound owner;
    final BluetoothDevice device;
    final int value;

    ValueEventRunnable(RegisterMobileFragmentBound owner, BluetoothDevice device, int value) {
        this.owner = owner;
        this.device = device;
        this.value = value;
    }

    @Override
    public void run() {
        RegisterMobileFragmentBound.callSuperConnectionStateChanged(owner, this.device, this.value);
    }
}
