/*
 * Stand-in for the maker's SDK session com.talvefen.sdk.data.user.session.UserSession, which no
 * registry serves. The one current account: the one saved with PrefsUtil.saveAccount as logged in
 * ("true"), while the cloud (CloudStandIn) still accepts its token. AccountObservable,
 * AccountManager and TokenProvider all answer from here.
 */
package com.talvefen.sdk.data.user.session;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.api.v2.network.CloudStandIn;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.util.PrefsUtil;

import java.util.TreeMap;

public final class UserSession {
    private static UserSession instance;

    private Context context;

    private UserSession() {
    }

    /** context may be null to get the session some earlier caller set up. */
    public static synchronized UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    /** The current account, or null. */
    public Account getAccount() {
        return getUser() == null ? null : PrefsUtil.getAccount(context);
    }

    /** The cloud's profile of the current account, or null. */
    public User getUser() {
        if (context == null) {
            return null;
        }
        Account account = PrefsUtil.getAccount(context);
        if (!"true".equals(account.getLoggedIn()) || account.getToken() == null) {
            return null;
        }
        // The SDK's copy of the user is always the cloud's: ask it directly.
        CloudStandIn.Answer answer = CloudStandIn.answer("/v2.0/user/info", new TreeMap<String, String>(), account.getToken(), null);
        return answer.ok ? JSON.parseObject(answer.body, User.class) : null;
    }
}
