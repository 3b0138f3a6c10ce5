/*
 * Captures a device so that, when this Runnable is run, the static
 * HomeActivity_.callSuperOnDeviceDisconnected receives the activity and that device unchanged.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

class HomeDisconnectRunnable implements Runnable {
    final HomeActivity_ activity;
    final BluetoothDevice device;

    HomeDisconnectRunnable(HomeActivity_ activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        HomeActivity_.callSuperOnDeviceDisconnected(activity, device);
    }
}
