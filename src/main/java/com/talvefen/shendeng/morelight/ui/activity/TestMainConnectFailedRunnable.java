/*
 * Packages a failed-connection event, the device together with its index, so that running it later
 * calls the activity's onConnectFailed with those same values.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

class TestMainConnectFailedRunnable implements Runnable {
    final TestMainActivity_ activity;
    final BluetoothDevice device;
    final int index;

    TestMainConnectFailedRunnable(TestMainActivity_ activity, BluetoothDevice device, int index) {
        this.activity = activity;
        this.device = device;
        this.index = index;
    }

    @Override
    public void run() {
        // delegates to the activity's matching Bluetooth callback
        activity.onConnectFailed(device, index);
    }
}
