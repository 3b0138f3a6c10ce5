package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Posted to the main thread to run the inherited device-connected handler.
 */
class DeviceEventTaskA implements Runnable {

    final ForgetMobileFragmentBinder fragment;
    final BluetoothDevice device;


    DeviceEventTaskA(ForgetMobileFragmentBinder fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        fragment.superOnDeviceConnected(device);
    }

}
