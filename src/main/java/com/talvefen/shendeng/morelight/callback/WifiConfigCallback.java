package com.talvefen.shendeng.morelight.callback;

/**
 * Outcome of WifiConfigTask: the phone is not on Wi-Fi, or a device answered once configured
 * (its "id,type" reply).
 */
public interface WifiConfigCallback {
    void onWifiNotConnected();

    void onDeviceConfigured(String device);
}
