package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures owner, device and rssi so the inherited RSSI handler runs later with the values
 * fixed at construction.
 */
class PasswordBaseRssiReadRunnable
    implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner;
    final BluetoothDevice device;
    final int rssi;

    PasswordBaseRssiReadRunnable(com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner, BluetoothDevice device, int rssi)
    {
        this.owner = owner;
        this.device = device;
        this.rssi = rssi;
    }

    public void run()
    {
        owner.superOnRssiRead(device, rssi);
    }
}
