/*
 * Runnable posted to the main looper by the binder's onConnected; run calls
 * superOnDeviceConnected, so the inherited connect handler runs on the main thread.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

class DeviceConnectedEventTask implements Runnable {

    final ForgetMobileFragmentBinder fragment;
    final BluetoothDevice device;


    DeviceConnectedEventTask(ForgetMobileFragmentBinder fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        fragment.superOnDeviceConnected(device);
    }

}
