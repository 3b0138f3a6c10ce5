package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;

/**
 * Holds a connection callback's device and status so onConnectFailed can run later on
 * whichever thread it is posted to.
 */
class BluetoothConnectFailedRunnable
  implements Runnable
{
  final MainActivity2_ activity;
  final BluetoothDevice device;
  final int status;

  BluetoothConnectFailedRunnable(MainActivity2_ activity, BluetoothDevice device, int status)
  {
    this.activity = activity;
    this.device = device;
    this.status = status;
  }

  @Override
  public void run()
  {
    this.activity.onConnectFailed(this.device, this.status);
  }
}
