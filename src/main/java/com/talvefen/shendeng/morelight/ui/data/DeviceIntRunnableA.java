package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures owner, device and status so the static onConnectFailed call runs later with the values
 * fixed at construction.
 */
class DeviceIntRunnableA
    implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner;
    final BluetoothDevice device;
    final int status;

    DeviceIntRunnableA(com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder _param1, BluetoothDevice bluetoothdevice, int i)
    {
        owner = _param1;
        device = bluetoothdevice;
        status = i;
    }

    public void run()
    {
        owner.superOnDeviceStatusChanged(device, status);
    }
}
