/*
 * Reads and writes three user switches in the app's shared settings file, each call opening that
 * file by the name in AppConstants; reads fall back to a default when nothing was saved.
 */
package com.talvefen.shendeng.morelight.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvefen.shendeng.morelight.ui.constants.AppConstants;

/**
 * The user's switches, kept in the app's shared settings: the wizard version last shown, music and
 * vibration.
 */
public class SwitchSettings {
    private static final String WIZARD_VERSION = "wizard_version";
    private static final String MUSIC = "music_enabled";
    private static final String VIBRATION = "vibration_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConstants.SHARED_SETTING_NAME, Context.MODE_PRIVATE);
    }

    public static int getWizardVersion(Context context) {
        // 0 when no wizard version has ever been stored.
        return prefs(context).getInt(WIZARD_VERSION, 0);
    }

    public static void setWizardVersion(Context context, int version) {
        // apply() updates the in-memory settings at once and writes to disk in the background, so
        // a read right after already sees the new value.
        prefs(context).edit().putInt(WIZARD_VERSION, version).apply();
    }

    public static boolean isMusicEnabled(Context context) {
        // Music and vibration both count as on until the user turns them off.
        return prefs(context).getBoolean(MUSIC, true);
    }

    public static void setMusicEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(MUSIC, enabled).apply();
    }

    public static boolean isVibrationEnabled(Context context) {
        return prefs(context).getBoolean(VIBRATION, true);
    }

    public static void setVibrationEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(VIBRATION, enabled).apply();
    }
}
