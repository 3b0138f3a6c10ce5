package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures binder and device so the binder's static runSuperOnServicesDiscovered call can run
 * later, wherever this is posted.
 */
class DeviceConnectRunnableA
    implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
    final BluetoothDevice device;

    DeviceConnectRunnableA(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder _param1, BluetoothDevice bluetoothdevice)
    {
        binder = _param1;
        device = bluetoothdevice;
    }

    public void run()
    {
        com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnServicesDiscovered(binder, device);
    }
}
