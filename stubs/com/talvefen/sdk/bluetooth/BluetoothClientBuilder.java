/*
 * Stand-in for the maker's SDK type com.talvefen.sdk.bluetooth.BluetoothClientBuilder, which no
 * registry serves: builds a BluetoothClient handle on the one shared (stand-in) radio.
 */
package com.talvefen.sdk.bluetooth;

import android.content.Context;

public class BluetoothClientBuilder {
    private final GattProfile[] profiles;

    private BluetoothClientBuilder(GattProfile[] profiles) {
        this.profiles = profiles;
    }

    public static BluetoothClientBuilder create(Context context, GattProfile[] profiles) {
        return new BluetoothClientBuilder(profiles);
    }

    public BluetoothClient build() {
        return new BluetoothClient(profiles);
    }
}
