/*
 * Supplies the SDK's token lookups with the activity's token field, read afresh at each getToken
 * call rather than copied once.
 */
package com.talvefen.shendeng.morelight.ui.activity;

class ConfigDeviceTokenProvider extends com.talvefen.sdk.config.TokenProvider {
    final ConfigDeviceActivity activity;

    ConfigDeviceTokenProvider(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getToken() {
        return activity.token;
    }
}
