package com.braviza.haifit.entity;

/**
 * Answer of the app version check. flag: 1 forced update, 2 reminded once a day, 3 reminded once
 * per version.
 */
public class AppVersionInfo {

    private int flag;
    private String version;
    private String describe;
    private String installLocation;

    public int getFlag() {
        return flag;
    }

    public String getVersion() {
        return version;
    }

    public String getDescribe() {
        return describe;
    }

    public String getInstallLocation() {
        return installLocation;
    }
}
