/*
 * Stand-in for the maker's SDK helper com.talvefen.sdk.util.PrefsUtil, which no registry serves:
 * the saved account and area code in SharedPreferences.
 */
package com.talvefen.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvefen.sdk.bean.Account;

public final class PrefsUtil {
    /** The area code of the last phone login (UserAgent saves it), e.g. "+86". */
    public static final String KEY_AREA_CODE = "area_code";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sdk_prefs", Context.MODE_PRIVATE);
    }

    public static void saveAccount(Context context, Account account) {
        prefs(context).edit()
                .putString("account_user_name", account.getUserName())
                .putString("account_passwd", account.getPasswd())
                .putString("account_token", account.getToken())
                .putString("account_id", account.getId())
                .putString("account_secret", account.getSecret())
                .putString("account_logged_in", account.getLoggedIn())
                .apply();
    }

    /** The saved account; its fields are null when none was saved. */
    public static Account getAccount(Context context) {
        SharedPreferences p = prefs(context);
        return new Account(p.getString("account_user_name", null), p.getString("account_passwd", null),
                p.getString("account_token", null), p.getString("account_id", null),
                p.getString("account_secret", null), p.getString("account_logged_in", null));
    }

    public static String getAreaCode(Context context) {
        return prefs(context).getString(KEY_AREA_CODE, "+86");
    }

    public static String getSavedAreaCode(Context context) {
        return getAreaCode(context);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
