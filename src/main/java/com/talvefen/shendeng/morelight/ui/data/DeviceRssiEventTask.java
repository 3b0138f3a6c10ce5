package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Posted to the main thread to pass the device and status to the inherited status handler.
 */
class DeviceRssiEventTask implements Runnable {

    final ForgetMobileFragmentBinder fragment;
    final BluetoothDevice device;
    final int status;


    DeviceRssiEventTask(ForgetMobileFragmentBinder fragment, BluetoothDevice device, int status) {
        this.fragment = fragment;
        this.device = device;
        this.status = status;
    }

    @Override
    public void run() {
        fragment.superOnRssiRead(device, status);
    }

}
