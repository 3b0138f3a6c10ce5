/*
 * Stand-in for the SDK's Wi-Fi scan listener com.talvefen.sdk.wifi.WifiScanListener, which no
 * registry serves: WifiScanCallback under other method names, answered the same way by
 * WifiHelper.startScan.
 */
package com.talvefen.sdk.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiScanListener {
    /** The same two lists as WifiScanCallback.onScanSuccess. */
    void onScanFinished(List<ScanResult> latest, List<ScanResult> all);

    void onScanError(int errorCode);
}
