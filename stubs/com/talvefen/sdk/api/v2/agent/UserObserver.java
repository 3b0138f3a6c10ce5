/*
 * Stand-in for the maker's SDK callback com.talvefen.sdk.api.v2.agent.UserObserver, which no
 * registry serves: the answer to UserAgent.login(user, password, observer) and
 * uploadAvatar(file, observer), on the main thread.
 */
package com.talvefen.sdk.api.v2.agent;

public interface UserObserver {
    /**
     * status is the answer's code (0 on success), uid the user's id on success; message is the
     * access token after a login and the answer's message otherwise.
     */
    void getListener(boolean success, int status, String uid, String message);
}
