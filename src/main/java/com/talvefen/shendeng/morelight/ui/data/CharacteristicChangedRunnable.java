package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

final class CharacteristicChangedRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;
  final int status;
  final BluetoothGattCharacteristic characteristic;
  final byte[] value;

  CharacteristicChangedRunnable(RegisterEmailFragmentBound paramRegisterEmailFragmentBound, BluetoothDevice paramBluetoothDevice, int paramInt, BluetoothGattCharacteristic paramBluetoothGattCharacteristic, byte[] paramArrayOfByte)
  {
    this.fragment = paramRegisterEmailFragmentBound;
    this.device = paramBluetoothDevice;
    this.status = paramInt;
    this.characteristic = paramBluetoothGattCharacteristic;
    this.value = paramArrayOfByte;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperCharacteristicChanged(this.fragment, this.device, this.status, this.characteristic, this.value);
  }
}
