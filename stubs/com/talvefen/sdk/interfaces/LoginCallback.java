/*
 * Stand-in for the maker's SDK callback com.talvefen.sdk.interfaces.LoginCallback, which no
 * registry serves: the answer to UserAgent.login, on the main thread.
 */
package com.talvefen.sdk.interfaces;

public interface LoginCallback {
    void onLoginSuccess(String accountId, String secret, String accessToken);

    /** error is the cloud's error envelope; ErrorUtil.getErrorCode reads its code. */
    void onLoginFailed(String error);
}
