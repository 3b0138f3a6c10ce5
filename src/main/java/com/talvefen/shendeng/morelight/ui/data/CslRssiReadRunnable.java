package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures binder, device and rssi so the static runSuperOnRssiRead call runs
 * later with the values fixed here.
 */
class CslRssiReadRunnable implements Runnable
{

    final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
    final BluetoothDevice device;
    final int rssi;

	CslRssiReadRunnable(
			com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder,
			BluetoothDevice device, int rssi) {
		super();
		this.binder = binder;
		this.device = device;
		this.rssi = rssi;
	}

	@Override
	public void run()
	{
		com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnRssiRead(binder, device, rssi);
	}
}
