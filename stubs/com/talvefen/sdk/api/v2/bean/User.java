/*
 * Stand-in for the maker's SDK bean com.talvefen.sdk.api.v2.bean.User, which no registry serves: a
 * cloud user's profile, parsed by fastjson from the user info answer.
 */
package com.talvefen.sdk.api.v2.bean;

import com.talvefen.sdk.util.AppLog;

public class User {
    private String id;
    private String user_name;
    private String user_nickname;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /** A file: URL of the avatar the cloud keeps, or null. */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void log() {
        AppLog.log("user id=" + id + " name=" + user_name + " nickname=" + user_nickname + " avatar=" + avatar);
    }
}
