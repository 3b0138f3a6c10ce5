/*
 * Runnable posted to the main looper by the binder's onServicesDiscovered; run calls
 * superOnServicesDiscovered, so the inherited handler runs on the main thread.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

class ServicesDiscoveredEventTask implements Runnable {

    final ForgetMobileFragmentBinder fragment;
    final BluetoothDevice device;


    ServicesDiscoveredEventTask(ForgetMobileFragmentBinder fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        fragment.superOnServicesDiscovered(device);
    }

}
