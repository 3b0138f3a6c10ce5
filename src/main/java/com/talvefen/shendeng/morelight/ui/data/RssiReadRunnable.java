/*
 * Holds one RSSI reading together with its fragment and device. When run, it hands them to
 * RegisterEmailFragmentBound.callSuperRssiRead, using the values given to the constructor.
 */
package com.talvefen.shendeng.morelight.ui.data;

import android.bluetooth.BluetoothDevice;

final class RssiReadRunnable
  implements Runnable
{
  final RegisterEmailFragmentBound fragment;
  final BluetoothDevice device;
  final int rssi;

  RssiReadRunnable(RegisterEmailFragmentBound fragment, BluetoothDevice device, int rssi)
  {
    this.fragment = fragment;
    this.device = device;
    this.rssi = rssi;
  }
  
  @Override
  public void run()
  {
    RegisterEmailFragmentBound.callSuperRssiRead(this.fragment, this.device, this.rssi);
  }
}
