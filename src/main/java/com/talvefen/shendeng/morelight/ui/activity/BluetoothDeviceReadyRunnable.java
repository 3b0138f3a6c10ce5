package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

/**
 * Holds the device so onDeviceReady can run later where this is posted.
 */
class BluetoothDeviceReadyRunnable
  implements Runnable
{
  final MainActivity2_ activity;
  final BluetoothDevice device;

  BluetoothDeviceReadyRunnable(MainActivity2_ activity, BluetoothDevice device)
  {
    this.activity = activity;
    this.device = device;
  }

  @Override
  public void run()
  {
    this.activity.onDeviceReady(this.device);
  }
}
