package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures owner and device so the owner's inherited connected handler can run later, wherever this
 * is posted.
 */
class PasswordBaseConnectedRunnable implements Runnable
{
    final com.talvefen.shendeng.morelight.ui.data.PasswordBaseFragmentBinder owner;
    final BluetoothDevice device;

    PasswordBaseConnectedRunnable(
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
