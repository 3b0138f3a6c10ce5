/*
 * Carries one characteristic-change event (device, status, characteristic and value bytes), so
 * RegisterEmailFragmentBound can post it to the main looper and later pass the same references to
 * the base class handler.
 */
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

  CharacteristicChangedRunnable(RegisterEmailFragmentBound fragment, BluetoothDevice device, int status, BluetoothGattCharacteristic characteristic, byte[] value)
  {
    this.fragment = fragment;
    this.device = device;
    this.status = status;
    this.characteristic = characteristic;
    this.value = value;
  }
  
  @Override
  public void run()
  {
    // Goes through the static helper because the superOn method it must reach is private to the
    // fragment.
    RegisterEmailFragmentBound.callSuperCharacteristicChanged(this.fragment, this.device, this.status, this.characteristic, this.value);
  }
}
