/*
 * Runnable posted to the main looper by the binder's onDisconnected; run calls
 * superOnDeviceDisconnected, so the inherited disconnect handler runs on the main thread.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

class DeviceDisconnectedEventTask implements Runnable {

    final ForgetMobileFragmentBinder fragment;
    final BluetoothDevice device;


    DeviceDisconnectedEventTask(ForgetMobileFragmentBinder fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        fragment.superOnDeviceDisconnected(device);
    }

}
