/*
 * Stand-in for the maker's SDK class com.talvefen.sdk.core.user.account.AccountManager, which no
 * registry serves: the current account of UserSession.
 */
package com.talvefen.sdk.core.user.account;

import android.content.Context;

import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.data.user.session.UserSession;

public final class AccountManager {
    private static AccountManager instance;

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance(Context context) {
        UserSession.getInstance(context);
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** The current account, or null when logged out. */
    public Account getAccount() {
        return UserSession.getInstance(null).getAccount();
    }
}
