package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures binder and device so the binder's static runSuperOnDisconnected call can run later, wherever
 * this is posted.
 */
class CslDisconnectedRunnable implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
    final BluetoothDevice device;

    CslDisconnectedRunnable(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder, BluetoothDevice device)
    {
        this.binder = binder;
        this.device = device;
    }

    public void run()
    {
        com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnDisconnected(binder, device);
    }
}
