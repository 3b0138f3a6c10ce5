/*
 * Runnable that passes its stored device to the services-discovered super call of a
 * PasswordBaseFragmentBinder, calling that method directly.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class ServicesDiscoveredForwarder
  implements Runnable
{
  final PasswordBaseFragmentBinder fragment;
  final BluetoothDevice device;

  ServicesDiscoveredForwarder(PasswordBaseFragmentBinder fragment, BluetoothDevice device)
  {
    this.fragment = fragment;
    this.device = device;
  }
  
  @Override
  public void run()
  {
    this.fragment.superOnServicesDiscovered(this.device);
  }
}
