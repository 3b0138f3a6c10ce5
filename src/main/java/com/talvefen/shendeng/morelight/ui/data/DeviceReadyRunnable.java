/*
 * Posted by RegisterEmailFragmentBound.onConnected, so the base class connection handler runs on
 * the main thread, reached through the static helper and its private super call.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class DeviceReadyRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;

  DeviceReadyRunnable(RegisterEmailFragmentBound fragment, BluetoothDevice device)
  {
    this.fragment = fragment;
    this.device = device;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperConnected(this.fragment, this.device);
  }
}
