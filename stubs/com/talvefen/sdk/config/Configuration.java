/*
 * Stand-in for the maker's SDK setting com.talvefen.sdk.config.Configuration, which no registry
 * serves: the access token the SDK sends with each request to the cloud.
 */
package com.talvefen.sdk.config;

public final class Configuration {
    private static String token;

    private Configuration() {
    }

    public static synchronized void setToken(String accessToken) {
        token = accessToken;
    }

    public static synchronized String getToken() {
        return token;
    }
}
