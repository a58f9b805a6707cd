package com.braviza.haifit.entity.user;

/**
 * Answer of login, tourist login and account changes: the session token and the user id.
 */
public class AccessInfo {

    private String token;
    private long userId;

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }
}
