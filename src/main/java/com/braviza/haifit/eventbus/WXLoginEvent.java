package com.braviza.haifit.eventbus;

/**
 * Result of a WeChat authorisation: success flag and the code/open id it returned.
 */
public class WXLoginEvent {

    private final boolean success;
    private final String openId;

    public WXLoginEvent(boolean success, String openId) {
        this.success = success;
        this.openId = openId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOpenId() {
        return openId;
    }
}
