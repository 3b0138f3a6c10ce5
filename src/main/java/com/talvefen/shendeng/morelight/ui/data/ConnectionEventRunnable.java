/*
 * When run, passes the stored owner and device to RegisterMobileFragmentBound.callSuperConnected,
 * so a connected event can be queued and handled on whichever thread runs it.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

class ConnectionEventRunnable implements Runnable {
    final RegisterMobileFragmentBound owner;
    final BluetoothDevice device;

    ConnectionEventRunnable(RegisterMobileFragmentBound owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        RegisterMobileFragmentBound.callSuperConnected(owner, this.device);
    }
}
