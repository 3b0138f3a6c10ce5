package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Posted to the main thread to pass the device and rssi to the inherited RSSI handler.
 */
class DeviceRssiEventTask implements Runnable {

    final ForgetMobileFragmentBinder fragment;
    final BluetoothDevice device;
    final int rssi;


    DeviceRssiEventTask(ForgetMobileFragmentBinder fragment, BluetoothDevice device, int rssi) {
        this.fragment = fragment;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        fragment.superOnRssiRead(device, rssi);
    }

}
