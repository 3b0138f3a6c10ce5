/*
 * Captures a device, status, characteristic and byte array, and replays them as one
 * onCharacteristicChanged call on the activity when run.
 */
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

  BluetoothCharacteristicRunnable(MainActivity2_ activity, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] data)
  {
    this.activity = activity;
    this.device = device;
    this.status = status;
    this.characteristic = characteristic;
    this.data = data;
  }

  @Override
  public void run()
  {
    // Arguments go out in the same order the constructor took them, and the byte array reference
    // is passed as it was stored, not copied here.
    this.activity.onCharacteristicChanged(this.device, this.status, this.characteristic, this.data);
  }
}
