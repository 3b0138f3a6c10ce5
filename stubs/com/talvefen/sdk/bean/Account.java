/*
 * Stand-in for the maker's SDK bean com.talvefen.sdk.bean.Account, which no registry serves: the
 * account the app saves with PrefsUtil.saveAccount after a login.
 */
package com.talvefen.sdk.bean;

public class Account {
    private final String userName;
    private final String passwd;
    private final String token;
    private final String id;
    private final String secret;
    private final String loggedIn;

    /** loggedIn is "true" for a logged-in account, "false" after a logout. */
    public Account(String userName, String passwd, String token, String id, String secret, String loggedIn) {
        this.userName = userName;
        this.passwd = passwd;
        this.token = token;
        this.id = id;
        this.secret = secret;
        this.loggedIn = loggedIn;
    }

    public String getUserName() {
        return userName;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }

    public String getLoggedIn() {
        return loggedIn;
    }
}
