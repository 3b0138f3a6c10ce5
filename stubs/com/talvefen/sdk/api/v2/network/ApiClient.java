/*
 * Stand-in for the maker's SDK class com.talvefen.sdk.api.v2.network.ApiClient, which no registry
 * serves. The app only obtains and stores the instance; requests go through NetworkApi.
 */
package com.talvefen.sdk.api.v2.network;

import android.content.Context;

public final class ApiClient {
    private static ApiClient instance;

    private ApiClient() {
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
