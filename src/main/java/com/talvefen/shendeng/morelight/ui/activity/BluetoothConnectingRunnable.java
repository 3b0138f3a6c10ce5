package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

/**
 * Holds the device so onConnecting can run later where this is posted.
 */
class BluetoothConnectingRunnable
  implements Runnable
{
  final MainActivity2_ activity;
  final BluetoothDevice device;

  BluetoothConnectingRunnable(MainActivity2_ activity, BluetoothDevice device)
  {
    this.activity = activity;
    this.device = device;
  }

  @Override
  public void run()
  {
    this.activity.onConnecting(this.device);
  }
}
