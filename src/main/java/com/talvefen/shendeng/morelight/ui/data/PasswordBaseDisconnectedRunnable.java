/*
 * Defers a disconnect: run hands the device fixed at construction to the fragment's
 * superOnDeviceDisconnected, on whichever thread executes it.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

class PasswordBaseDisconnectedRunnable implements Runnable {

    final PasswordBaseFragmentBinder fragment;
    /**
     * Set once in the constructor, so every run passes this same device.
     */
    final BluetoothDevice device;

    PasswordBaseDisconnectedRunnable(PasswordBaseFragmentBinder fragment, BluetoothDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        fragment.superOnDeviceDisconnected(device);
    }

}
