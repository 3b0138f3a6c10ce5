package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class DeviceReadyRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;

  DeviceReadyRunnable(RegisterEmailFragmentBound paramRegisterEmailFragmentBound, BluetoothDevice paramBluetoothDevice)
  {
    this.fragment = paramRegisterEmailFragmentBound;
    this.device = paramBluetoothDevice;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperConnected(this.fragment, this.device);
  }
}
