package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class DeviceBondedRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;

  DeviceBondedRunnable(RegisterEmailFragmentBound paramRegisterEmailFragmentBound, BluetoothDevice paramBluetoothDevice)
  {
    this.fragment = paramRegisterEmailFragmentBound;
    this.device = paramBluetoothDevice;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperDeviceBonded(this.fragment, this.device);
  }
}
