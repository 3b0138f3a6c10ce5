/*
 * Stand-in for the maker's SDK class com.talvefen.sdk.api.v2.network.NetworkManager, which no registry
 * serves. The app only obtains and stores the instance; requests go through NetworkApi.
 */
package com.talvefen.sdk.api.v2.network;

import android.content.Context;

public final class NetworkManager {
    private static NetworkManager instance;

    private NetworkManager() {
    }

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }
}
