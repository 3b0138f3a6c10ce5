/*
 * Posted by RegisterEmailFragmentBound.onServicesDiscovered, so the base class handler for
 * discovered services runs on the main thread, reached through the static helper.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class ServicesDiscoveredRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;

  ServicesDiscoveredRunnable(RegisterEmailFragmentBound fragment, BluetoothDevice device)
  {
    this.fragment = fragment;
    this.device = device;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperServicesDiscovered(this.fragment, this.device);
  }
}
