/*
 * Stand-in for the maker's SDK class com.talvefen.sdk.api.v2.network.NetworkAgent, which no registry
 * serves. The app only obtains and stores the instance; requests go through NetworkApi.
 */
package com.talvefen.sdk.api.v2.network;

import android.content.Context;

public final class NetworkAgent {
    private static NetworkAgent instance;

    private NetworkAgent() {
    }

    public static synchronized NetworkAgent getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkAgent();
        }
        return instance;
    }
}
