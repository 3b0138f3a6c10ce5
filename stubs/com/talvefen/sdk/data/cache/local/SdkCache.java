/*
 * Stand-in for the SDK's local cache com.talvefen.sdk.data.cache.local.SdkCache, which no registry
 * serves. The app only fetches and keeps the instance, so it holds nothing.
 */
package com.talvefen.sdk.data.cache.local;

import android.content.Context;

public final class SdkCache {
    private static SdkCache instance;

    private SdkCache() {
    }

    public static synchronized SdkCache getInstance(Context context) {
        if (instance == null) {
            instance = new SdkCache();
        }
        return instance;
    }
}
