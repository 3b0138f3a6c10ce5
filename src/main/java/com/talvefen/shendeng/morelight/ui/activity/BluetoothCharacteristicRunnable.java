package com.talvefen.shendeng.morelight.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Holds every argument of a characteristic callback so onCharacteristicChanged can run later where
 * this is posted.
 */
class BluetoothCharacteristicRunnable
  implements Runnable
{
  final MainActivity2_ activity;
  final BluetoothDevice device;
  final int status;
  final BluetoothGattCharacteristic characteristic;
  final byte[] data;

  BluetoothCharacteristicRunnable(MainActivity2_ paramMainActivity2_, BluetoothDevice paramBluetoothDevice, int paramInt, BluetoothGattCharacteristic paramBluetoothGattCharacteristic, byte[] paramArrayOfByte)
  {
    this.activity = paramMainActivity2_;
    this.device = paramBluetoothDevice;
    this.status = paramInt;
    this.characteristic = paramBluetoothGattCharacteristic;
    // The array is kept by reference, so changes made to it before run() are what the activity
    // sees.
    this.data = paramArrayOfByte;
  }

  @Override
  public void run()
  {
    this.activity.onCharacteristicChanged(this.device, this.status, this.characteristic, this.data);
  }
}
