/*
 * Stand-in for the SDK's logging switches com.talvefen.sdk.config.LogConfig, which no registry
 * serves. The app sets them; the stand-in AppLog writes to android.util.Log whatever they say.
 */
package com.talvefen.sdk.config;

public final class LogConfig {
    public static boolean SDK_LOG_TO_FILE;
    public static boolean APP_LOG_TO_FILE;
    public static boolean MODEL_LOG_TO_FILE;
    public static boolean DEBUG_LOG;

    private LogConfig() {
    }
}
