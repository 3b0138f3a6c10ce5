/*
 * Stand-in for the maker's SDK helper com.talvefen.sdk.util.LocaleUtil, which no registry serves:
 * locale, version, time formatting and small view helpers, computed from the platform.
 */
package com.talvefen.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LocaleUtil {
    private static Context appContext;

    private LocaleUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** The default locale as a language tag, e.g. "zh-CN" or "vi-VN". */
    public static String getLanguageTag() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getLanguage() {
        return getLanguageTag();
    }

    public static String getVersionName() {
        if (appContext == null) {
            return "";
        }
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAboutMessage() {
        String label = appContext == null ? "" : String.valueOf(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
        return label + " " + getVersionName();
    }

    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    public static String getTimestamp() {
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTimestamp(Long timeMillis) {
        return formatTime(timeMillis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTimeString() {
        return formatTime(System.currentTimeMillis(), "HH:mm:ss");
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getCurrentSsid(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
