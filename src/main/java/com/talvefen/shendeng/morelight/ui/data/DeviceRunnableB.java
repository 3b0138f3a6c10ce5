package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures owner and device so the owner's static onDeviceReady call can run later, wherever this
 * is posted.
 */
class DeviceRunnableB implements Runnable
{
    final com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner;
    final BluetoothDevice device;

    DeviceRunnableB(
			com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner,
			BluetoothDevice device) {
		super();
		this.owner = owner;
		this.device = device;
	}

	@Override
	public void run()
	{
		owner.superOnDeviceConnected(
				device);
	}
}
