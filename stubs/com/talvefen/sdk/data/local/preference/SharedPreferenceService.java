/*
 * Stand-in for the SDK's preference store
 * com.talvefen.sdk.data.local.preference.SharedPreferenceService, which no registry serves. The app
 * only fetches and keeps the instance, so it holds nothing.
 */
package com.talvefen.sdk.data.local.preference;

import android.content.Context;

public final class SharedPreferenceService {
    private static SharedPreferenceService instance;

    private SharedPreferenceService() {
    }

    public static synchronized SharedPreferenceService getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceService();
        }
        return instance;
    }
}
