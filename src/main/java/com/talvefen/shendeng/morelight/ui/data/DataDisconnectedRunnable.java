/*
 * DataFragmentBinder.onDisconnected posts this to its main-looper handler. run goes through the
 * static bridge, which reaches the inherited onDisconnected with the device captured when the
 * event was posted.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Holds outer and device so DataFragmentBinder.runSuperOnDisconnected can be called later.
 */
class DataDisconnectedRunnable implements Runnable {
    final DataFragmentBinder outer;
    final BluetoothDevice device;

    DataDisconnectedRunnable(DataFragmentBinder outer, BluetoothDevice device) {
        this.outer = outer;
        this.device = device;
    }

    @Override
    public void run() {
        DataFragmentBinder.runSuperOnDisconnected(outer, device);
    }
}
