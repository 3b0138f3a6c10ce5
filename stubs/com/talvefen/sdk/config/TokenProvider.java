/*
 * Stand-in for the maker's SDK class com.talvefen.sdk.config.TokenProvider, which no registry
 * serves: supplies the access token (the app overrides getToken) and the current user.
 */
package com.talvefen.sdk.config;

import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.data.user.session.UserSession;

public class TokenProvider {

    /** The token set with Configuration.setToken. */
    public String getToken() {
        return Configuration.getToken();
    }

    /** The current user of UserSession, or null when logged out. */
    public static User getCurrentUser() {
        return UserSession.getInstance(null).getUser();
    }
}
