package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class DeviceServicesRunnable
  implements Runnable
{
  final RegisterMobileFragmentBound fragment;
  final BluetoothDevice device;

  DeviceServicesRunnable(RegisterMobileFragmentBound paramRegisterMobileFragmentBound, BluetoothDevice paramBluetoothDevice)
  {
    this.fragment = paramRegisterMobileFragmentBound;
    this.device = paramBluetoothDevice;
  }
  
  @Override
  public void run()
  {
    RegisterMobileFragmentBound.callSuperServicesDiscovered(this.fragment, this.device);
  }
}
