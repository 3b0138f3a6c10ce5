/*
 * Stand-in for the maker's SDK type com.talvefen.sdk.bluetooth.BluetoothScanner, which no registry
 * serves. Only a qualifier of ScanListener, which hears BluetoothClient's scans.
 */
package com.talvefen.sdk.bluetooth;

public interface BluetoothScanner {
    interface ScanListener {
        void showScanning();

        void showScanIdle();

        void onDeviceFound(ScanDeviceResult result);
    }
}
