/*
 * Stand-in for the SDK's com.talvefen.sdk.config.DeviceConfig, which no registry serves. The prefix
 * put before a lamp's MAC address to make its device id is a setting: the string
 * "device_id_prefix" in the shared preferences file "sdk_config" (see SdkConfig), empty when unset.
 */
package com.talvefen.sdk.config;

import android.content.Context;

public final class DeviceConfig {

    private DeviceConfig() {
    }

    public static String getDeviceIdPrefix(Context context) {
        return SdkConfig.prefs(context).getString("device_id_prefix", "");
    }
}
