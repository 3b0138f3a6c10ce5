/*
 * Stand-in for the maker's SDK logger (com.talvefen.sdk.util.AppLog), which no registry serves:
 * every level writes to android.util.Log under one tag.
 */
package com.talvefen.sdk.util;

import android.util.Log;

public final class AppLog {
    private static final String TAG = "MoreLight";

    private AppLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void log(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
