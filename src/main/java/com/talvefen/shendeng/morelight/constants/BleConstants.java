/*
 * Collects BLE settings in static constants: SDK identifiers, a connect timeout, UUID strings
 * matching the two profile classes, and a profile array filled once when the class loads.
 */
package com.talvefen.shendeng.morelight.constants;

import com.talvefen.sdk.bluetooth.GattProfile;

/**
 * 蓝牙相关的常量
 */
public class BleConstants {

    public static final String productId = "YOUR_PRODUCT_ID";
    public static final String moduleId = "YOUR_MODULE_ID";
    public static final String authKey = "YOUR_AUTH_KEY";
    public static final String pairKey = "YOUR_PAIR_KEY";
    /**
     * Timeout in milliseconds, so 1000 is one second.
     */
    public static final int connectTimeoutMs = 1000;

    public static final String serviceUuid = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String notifyUuid = "0000ffe5-0000-1000-8000-00805f9b34fb";
    public static final String writeUuid = "0000ffe4-0000-1000-8000-00805f9b34fb";
    public static final String readUuid = "0000ffe9-0000-1000-8000-00805f9b34fb";

    public static final String fffServiceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String fffCharUuid = "0000fff0-0000-1000-8000-00805f9b34fb";

    /**
     * Sized for one entry and holding only the default profile, so alternateProfile is reachable
     * only through its own field.
     */
    public static final GattProfile[] gattProfiles = new GattProfile[1];
    public static final GattProfile defaultProfile = new CommonGattProfile();
    public static final GattProfile alternateProfile = new AlternateGattProfile();

    static {
        // Static initializers run in text order, so defaultProfile is already non-null when this
        // block runs.
        gattProfiles[0] = defaultProfile;
    }

}
