/*
 * Captures a device so that, when this Runnable is run, the static
 * HomeActivity_.callSuperOnDeviceReady receives the activity and that device unchanged.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

class HomeDeviceReadyRunnable implements Runnable {
    final HomeActivity_ activity;
    final BluetoothDevice device;

    HomeDeviceReadyRunnable(HomeActivity_ activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        HomeActivity_.callSuperOnDeviceReady(activity, device);
    }
}
