/*
 * Captures a device so that, when this Runnable is run, the static
 * HomeActivity_.callSuperOnConnecting receives the activity and that device.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

class HomeConnectRunnable implements Runnable {
    final HomeActivity_ activity;
    final BluetoothDevice device;

    HomeConnectRunnable(HomeActivity_ activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        HomeActivity_.callSuperOnConnecting(activity, device);
    }
}
