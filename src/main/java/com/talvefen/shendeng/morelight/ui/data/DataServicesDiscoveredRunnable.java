/*
 * DataFragmentBinder.onServicesDiscovered posts this to its main-looper handler. run goes through
 * the static bridge, which reaches the inherited onServicesDiscovered for the device captured when
 * discovery was reported.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Holds outer and device so DataFragmentBinder.runSuperOnServicesDiscovered can be called later.
 */
class DataServicesDiscoveredRunnable implements Runnable {
    final DataFragmentBinder outer;
    final BluetoothDevice device;

    DataServicesDiscoveredRunnable(DataFragmentBinder outer, BluetoothDevice device) {
        this.outer = outer;
        this.device = device;
    }

    @Override
    public void run() {
        DataFragmentBinder.runSuperOnServicesDiscovered(outer, device);
    }
}
