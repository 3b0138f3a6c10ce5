/*
 * Carries one disconnect event's fragment and device and, when run, passes both to
 * RegisterEmailFragmentBound.callSuperDisconnected. Both fields are final, so the call gets the
 * values given to the constructor.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class DeviceDisconnectedRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;

  DeviceDisconnectedRunnable(RegisterEmailFragmentBound fragment, BluetoothDevice device)
  {
    this.fragment = fragment;
    this.device = device;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperDisconnected(this.fragment, this.device);
  }
}
