/*
 * Holds one device so that, when run, it reports that device to the activity's
 * onDeviceDisconnected; the device is fixed at construction.
 */
package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

class TestMainDisconnectRunnable implements Runnable {
    final TestMainActivity_ activity;
    final BluetoothDevice device;

    TestMainDisconnectRunnable(TestMainActivity_ activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void run() {
        // delegates to the activity's matching Bluetooth callback
        activity.onDeviceDisconnected(device);
    }
}
