/*
 * Captures a device and an int value so that, when this Runnable is run, both go to the static
 * HomeActivity_.callSuperOnConnectFailed together with the activity; nothing is read from the
 * activity here.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

class HomeConnectFailedRunnable implements Runnable {
    final HomeActivity_ activity;
    final BluetoothDevice device;
    final int value;

    HomeConnectFailedRunnable(HomeActivity_ activity, BluetoothDevice device, int value) {
        this.activity = activity;
        this.device = device;
        this.value = value;
    }

    @Override
    public void run() {
        HomeActivity_.callSuperOnConnectFailed(activity, device, value);
    }
}
