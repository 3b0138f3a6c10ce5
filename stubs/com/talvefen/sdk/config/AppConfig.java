/*
 * Stand-in for the SDK's com.talvefen.sdk.config.AppConfig, which no registry serves: the company id
 * setting, as SdkConfig.get gives it.
 */
package com.talvefen.sdk.config;

import android.content.Context;

public final class AppConfig {

    private AppConfig() {
    }

    public static String getCompanyId(Context context) {
        return SdkConfig.get(context);
    }
}
