package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class ServicesDiscoveredRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;

  ServicesDiscoveredRunnable(RegisterEmailFragmentBound paramRegisterEmailFragmentBound, BluetoothDevice paramBluetoothDevice)
  {
    this.fragment = paramRegisterEmailFragmentBound;
    this.device = paramBluetoothDevice;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperServicesDiscovered(this.fragment, this.device);
  }
}
