/*
 * Stand-in for the maker's SDK type com.talvefen.sdk.bluetooth.BluetoothEvents, which no registry
 * serves. Only a qualifier: its BluetoothCallback is BluetoothClient.BluetoothCallback.
 */
package com.talvefen.sdk.bluetooth;

public interface BluetoothEvents {
    interface BluetoothCallback extends BluetoothClient.BluetoothCallback {
    }
}
