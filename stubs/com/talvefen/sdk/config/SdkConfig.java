/*
 * Stand-in for the SDK's settings entry point com.talvefen.sdk.config.SdkConfig, which no registry
 * serves. The app key and secret are kept as given. The company id is a setting: the string
 * "company_id" in the shared preferences file "sdk_config", "0" when unset.
 */
package com.talvefen.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkConfig {
    static final String PREFS = "sdk_config";

    private static String appKey;
    private static String appSecret;

    private SdkConfig() {
    }

    /** Nothing to set up: the settings are read through the context each getter is given. */
    public static void init(Context context) {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }

    /** The company id. */
    public static String get(Context context) {
        return prefs(context).getString("company_id", "0");
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
