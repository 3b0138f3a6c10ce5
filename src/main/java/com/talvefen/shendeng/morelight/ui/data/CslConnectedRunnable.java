package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Captures binder and device so the binder's static runSuperOnConnected call can run later,
 * wherever this is posted.
 */
class CslConnectedRunnable implements Runnable
{
	final com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder;
	final BluetoothDevice device;

	CslConnectedRunnable(
			com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder binder,
			BluetoothDevice device) {
		super();
		this.binder = binder;
		this.device = device;
	}

	@Override
	public void run()
	{
		com.talvefen.shendeng.morelight.ui.data.CslTestFragmentBinder.runSuperOnConnected(binder, device);
    }
}
