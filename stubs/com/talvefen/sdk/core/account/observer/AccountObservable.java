/*
 * Stand-in for the maker's SDK class com.talvefen.sdk.core.account.observer.AccountObservable,
 * which no registry serves: tells observers about the current account (UserSession).
 * Payloads: null when the account changed (notifyChanged, logout); Boolean.TRUE when the user's
 * profile was fetched again (refresh, refreshUser). isHandled() is false while a change is being
 * delivered and true once every observer has had it; the app's own notifyChanged() is delivered
 * as already handled, because the caller made the change and acts on it itself.
 */
package com.talvefen.sdk.core.account.observer;

import android.content.Context;

import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.data.user.session.UserSession;
import com.talvefen.sdk.util.PrefsUtil;
import com.talvefen.sdk.volley.ApiListener;

import java.util.Observable;

public class AccountObservable extends Observable {
    private static AccountObservable instance;

    private Context context;
    private boolean handled = true;

    private AccountObservable() {
    }

    public static synchronized AccountObservable getInstance(Context context) {
        if (instance == null) {
            instance = new AccountObservable();
        }
        instance.context = context.getApplicationContext();
        UserSession.getInstance(context);
        return instance;
    }

    public User getUser() {
        return UserSession.getInstance(context).getUser();
    }

    public User getUserInfo() {
        return getUser();
    }

    public Account getAccount() {
        return UserSession.getInstance(context).getAccount();
    }

    public boolean isHandled() {
        return handled;
    }

    /** Tells observers (payload null) that the saved account changed. */
    public void notifyChanged() {
        deliver(null, true);
    }

    /** Keeps the saved user name and password, drops the token, and tells observers (null). */
    public void logout() {
        Account account = PrefsUtil.getAccount(context);
        PrefsUtil.saveAccount(context, new Account(account.getUserName(), account.getPasswd(), null, null, null, "false"));
        Configuration.setToken(null);
        deliver(null, false);
    }

    /** Fetches the user from the cloud, then tells observers Boolean.TRUE. */
    public void refresh() {
        final UserAgent agent = new UserAgent(context);
        agent.registerAPIListener(new ApiListener() {
            @Override
            public void OnFetchDataSuccess(int apiId, int code, String response) {
                agent.unRegisterAPIListener(this);
                deliver(Boolean.TRUE, false);
            }

            @Override
            public void OnFetchDataFailed(int apiId, Throwable error, String response) {
                agent.unRegisterAPIListener(this);
            }
        });
        agent.getUserInfo();
    }

    public void refreshUser() {
        refresh();
    }

    private void deliver(Object data, boolean handledByCaller) {
        handled = handledByCaller;
        setChanged();
        try {
            notifyObservers(data);
        } finally {
            handled = true;
        }
    }
}
