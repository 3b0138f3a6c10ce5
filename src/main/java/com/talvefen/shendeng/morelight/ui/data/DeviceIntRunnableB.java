package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures binder, device and status so the static runSuperOnConnectionStateChanged call runs
 * later with the values fixed here.
 */
class DeviceIntRunnableB implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
    final BluetoothDevice device;
    final int status;

	DeviceIntRunnableB(
			com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder,
			BluetoothDevice device, int status) {
		super();
		this.binder = binder;
		this.device = device;
		this.status = status;
	}

	@Override
	public void run()
	{
		com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnConnectionStateChanged(binder, device, status);
	}
}
