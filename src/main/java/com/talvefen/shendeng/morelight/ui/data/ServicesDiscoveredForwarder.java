package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class ServicesDiscoveredForwarder
  implements Runnable
{
  final PasswordBaseFragmentBinder fragment;
  final BluetoothDevice device;

  ServicesDiscoveredForwarder(PasswordBaseFragmentBinder paramPasswordBaseFragmentBinder, BluetoothDevice paramBluetoothDevice)
  {
    this.fragment = paramPasswordBaseFragmentBinder;
    this.device = paramBluetoothDevice;
  }
  
  @Override
  public void run()
  {
    this.fragment.superOnServicesDiscovered(this.device);
  }
}
