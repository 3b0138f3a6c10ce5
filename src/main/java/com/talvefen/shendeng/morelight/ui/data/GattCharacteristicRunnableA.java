package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Defers one characteristic change to the binder, with all arguments fixed at construction.
 */
class GattCharacteristicRunnableA
    implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
    final BluetoothGattCharacteristic characteristic;
    final BluetoothDevice device;
    final int status;
    final byte value[];

    GattCharacteristicRunnableA(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder _param1, BluetoothDevice bluetoothdevice, int i, BluetoothGattCharacteristic bluetoothgattcharacteristic, byte abyte0[])
    {
        binder = _param1;
        device = bluetoothdevice;
        status = i;
        characteristic = bluetoothgattcharacteristic;
        // The byte array is kept by reference, not copied, so changes to it before run() reach the
        // handler.
        value = abyte0;
    }

    public void run()
    {
        com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnCharacteristicChanged(binder, device, status, characteristic, value);
    }
}
