/*
 * Posted by RegisterMobileFragmentBound.onServicesDiscovered, so the base class
 * services-discovered handler runs on the main thread, reached through the static helper and its
 * private super call.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class DeviceServicesRunnable
  implements Runnable
{
  final RegisterMobileFragmentBound fragment;
  final BluetoothDevice device;

  DeviceServicesRunnable(RegisterMobileFragmentBound fragment, BluetoothDevice device)
  {
    this.fragment = fragment;
    this.device = device;
  }
  
  @Override
  public void run()
  {
    RegisterMobileFragmentBound.callSuperServicesDiscovered(this.fragment, this.device);
  }
}
