/*
 * Stand-in for the SDK's Wi-Fi scan callback com.talvefen.sdk.callback.WifiScanCallback, which no
 * registry serves. WifiHelper.startScan answers it on the main thread.
 */
package com.talvefen.sdk.callback;

import android.net.wifi.ScanResult;

import java.util.List;

public interface WifiScanCallback {
    /**
     * latest: the networks of the scan, one result per name (the strongest), hidden ones left out,
     * strongest first. all: every result of the scan, strongest first.
     */
    void onScanSuccess(List<ScanResult> latest, List<ScanResult> all);

    void onScanFailed(int errorCode);
}
