/*
 * Stand-in for the SDK's Wi-Fi scan listener com.talvefen.sdk.wifi.WifiScanListener, which no
 * registry serves: WifiScanCallback under other method names, answered the same way by
 * WifiHelper.startScan, except that a scan that found no network comes as onScanError.
 */
package com.talvefen.sdk.wifi;

import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiScanListener {
    /** The same two lists as WifiScanCallback.onScanSuccess; latest is never empty. */
    void onScanFinished(List<ScanResult> latest, List<ScanResult> all);

    void onScanError(int errorCode);
}
