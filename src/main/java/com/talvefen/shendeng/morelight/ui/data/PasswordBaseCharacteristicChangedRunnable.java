/*
 * Holds the arguments of a characteristic-change callback and, when run, passes them unchanged to
 * the owner's instance method superOnCharacteristicChanged.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

class PasswordBaseCharacteristicChangedRunnable implements Runnable
{
    final com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner;
    final BluetoothGattCharacteristic characteristic;
    final BluetoothDevice device;
    final int status;
    /**
     * Only the array reference is kept, not a copy, so the later call reads the array as it is
     * when run.
     */
    final byte value[];

    PasswordBaseCharacteristicChangedRunnable(
			com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner,
			BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value) {
		super();
		this.owner = owner;
		this.device = device;
		this.status = status;
		this.characteristic = characteristic;
		this.value = value;
	}

	@Override
	public void run()
	{
		owner.superOnCharacteristicChanged(
				device, status, characteristic, value);
	}
}
