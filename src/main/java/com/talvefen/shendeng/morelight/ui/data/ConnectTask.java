package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

/**
 * Wraps owner.bluetoothManager.connect(device) in a Runnable so the call can be scheduled
 * instead of made inline.
 */
class ConnectTask implements Runnable {
    final CityListBluetoothFragment owner;
    final BluetoothDevice device;

    ConnectTask(CityListBluetoothFragment owner, BluetoothDevice device) {
        super();
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        owner.bluetoothManager.connect(device);
    }
}
