/*
 * greenDAO entity that stores one device's settings. Its primary key is the device id itself, so a
 * device has at most one row. Some switches are ints stored as 1 or 0, and others are booleans.
 * The two time windows are kept as "HH:mm-HH:mm" strings and are not parsed or checked here.
 */
package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Settings of one device, one row per device id. Switches are 1 on / 0 off; times are
 * "HH:mm-HH:mm".
 */
@Entity
public class DeviceSetting {

    /**
     * The key is the device id itself, not a generated one, so a second row for the same device
     * clashes with the primary key.
     */
    @Id
    private long deviceId;
    private int timeFormat;
    private int notDisturbSwitch;
    /**
     * A window such as "22:00-07:00" keeps its start and end in one string; a malformed value is
     * stored as given.
     */
    private String notDisturbTime;
    private int handRiseSwitch;
    private String handRiseTime;
    /**
     * These three switches are booleans rather than 1/0 ints, and their getters use the get
     * prefix, not is.
     */
    private boolean targetRemind;
    private boolean heartAutoSwitch;
    private boolean tempSwitch;
    private int tempTimeInterval;
    private int sosSwitch;
    private String sosPhone;

    /**
     * Arguments follow the field order; greenDAO uses this constructor when it reads a row.
     */
    public DeviceSetting(long deviceId, int timeFormat, int notDisturbSwitch,
            String notDisturbTime, int handRiseSwitch, String handRiseTime, boolean targetRemind,
            boolean heartAutoSwitch, boolean tempSwitch, int tempTimeInterval, int sosSwitch,
            String sosPhone) {
        this.deviceId = deviceId;
        this.timeFormat = timeFormat;
        this.notDisturbSwitch = notDisturbSwitch;
        this.notDisturbTime = notDisturbTime;
        this.handRiseSwitch = handRiseSwitch;
        this.handRiseTime = handRiseTime;
        this.targetRemind = targetRemind;
        this.heartAutoSwitch = heartAutoSwitch;
        this.tempSwitch = tempSwitch;
        this.tempTimeInterval = tempTimeInterval;
        this.sosSwitch = sosSwitch;
        this.sosPhone = sosPhone;
    }

    /**
     * Leaves the int switches at 0 (off), the booleans false and the strings null.
     */
    public DeviceSetting() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getTimeFormat() {
        return this.timeFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getNotDisturbSwitch() {
        return this.notDisturbSwitch;
    }

    public void setNotDisturbSwitch(int notDisturbSwitch) {
        this.notDisturbSwitch = notDisturbSwitch;
    }

    public String getNotDisturbTime() {
        return this.notDisturbTime;
    }

    public void setNotDisturbTime(String notDisturbTime) {
        this.notDisturbTime = notDisturbTime;
    }

    public int getHandRiseSwitch() {
        return this.handRiseSwitch;
    }

    public void setHandRiseSwitch(int handRiseSwitch) {
        this.handRiseSwitch = handRiseSwitch;
    }

    public String getHandRiseTime() {
        return this.handRiseTime;
    }

    public void setHandRiseTime(String handRiseTime) {
        this.handRiseTime = handRiseTime;
    }

    public boolean getTargetRemind() {
        return this.targetRemind;
    }

    public void setTargetRemind(boolean targetRemind) {
        this.targetRemind = targetRemind;
    }

    public boolean getHeartAutoSwitch() {
        return this.heartAutoSwitch;
    }

    public void setHeartAutoSwitch(boolean heartAutoSwitch) {
        this.heartAutoSwitch = heartAutoSwitch;
    }

    public boolean getTempSwitch() {
        return this.tempSwitch;
    }

    public void setTempSwitch(boolean tempSwitch) {
        this.tempSwitch = tempSwitch;
    }

    public int getTempTimeInterval() {
        return this.tempTimeInterval;
    }

    public void setTempTimeInterval(int tempTimeInterval) {
        this.tempTimeInterval = tempTimeInterval;
    }

    public int getSosSwitch() {
        return this.sosSwitch;
    }

    /**
     * Stores the int unchecked, so a value such as 2 is kept as 2; the boolean overload below
     * writes the same field.
     */
    public void setSosSwitch(int sosSwitch) {
        this.sosSwitch = sosSwitch;
    }

    /** The watch reports the SOS switch as a flag; it is stored as 1 or 0 like the other switches. */
    public void setSosSwitch(boolean sosSwitch) {
        this.sosSwitch = sosSwitch ? 1 : 0;
    }

    public String getSosPhone() {
        return this.sosPhone;
    }

    public void setSosPhone(String sosPhone) {
        this.sosPhone = sosPhone;
    }
}
