/*
 * Holds the arguments of a characteristic-change callback and, when run, passes them to the
 * binder's static runSuperOnCharacteristicChanged, so the call can be made later.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

class CslCharacteristicChangedRunnable
    implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
    final BluetoothGattCharacteristic characteristic;
    final BluetoothDevice device;
    final int status;
    /**
     * Only the array reference is stored, not a copy, so run sees whatever the array holds at that
     * moment.
     */
    final byte value[];

    CslCharacteristicChangedRunnable(com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte value[])
    {
        this.binder = binder;
        this.device = device;
        this.status = status;
        this.characteristic = characteristic;
        this.value = value;
    }

    public void run()
    {
        com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnCharacteristicChanged(binder, device, status, characteristic, value);
    }
}
