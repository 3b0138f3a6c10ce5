package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures binder and device so the binder's static runSuperOnDisconnected call can run later, wherever
 * this is posted.
 */
class DeviceRunnableA implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
    final BluetoothDevice device;

    DeviceRunnableA(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder _param1, BluetoothDevice bluetoothdevice)
    {
        binder = _param1;
        device = bluetoothdevice;
    }

    public void run()
    {
        com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnDisconnected(binder, device);
    }
}
