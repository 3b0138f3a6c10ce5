package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class ConnectionStateRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;
  final int state;

  ConnectionStateRunnable(RegisterEmailFragmentBound paramRegisterEmailFragmentBound, BluetoothDevice paramBluetoothDevice, int paramInt)
  {
    this.fragment = paramRegisterEmailFragmentBound;
    this.device = paramBluetoothDevice;
    this.state = paramInt;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperConnectionStateChanged(this.fragment, this.device, this.state);
  }
}
