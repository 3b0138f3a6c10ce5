/*
 * DataFragmentBinder.onConnected posts this to its main-looper handler. run goes through the
 * static bridge, which reaches the inherited onConnected with the device captured at posting time.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Holds outer and device so DataFragmentBinder.runSuperOnConnected can be called later.
 */
class DataConnectedRunnable implements Runnable {
    final DataFragmentBinder outer;
    final BluetoothDevice device;

    DataConnectedRunnable(DataFragmentBinder outer, BluetoothDevice device) {
        this.outer = outer;
        this.device = device;
    }

    @Override
    public void run() {
        DataFragmentBinder.runSuperOnConnected(outer, device);
    }
}
