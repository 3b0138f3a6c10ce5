/*
 * When run, passes the stored owner and device to
 * RegisterMobileFragmentBound.callSuperDisconnected, so a disconnect event can be queued and
 * handled on whichever thread runs it.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

class DisconnectEventRunnable implements Runnable {
    final RegisterMobileFragmentBound owner;
    final BluetoothDevice device;

    DisconnectEventRunnable(RegisterMobileFragmentBound owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        RegisterMobileFragmentBound.callSuperDisconnected(owner, this.device);
    }
}
