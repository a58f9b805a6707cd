/*
 * greenDAO entity that stores one device's sedentary reminder, keyed by the device id. The active
 * window is kept as four ints. For example, 09:00 to 18:00 is stored as startHour 9, startMinute
 * 0, endHour 18 and endMinute 0. The weekday bit mask picks the days it applies to. siestaState is
 * a second 1/0 switch kept beside the main one.
 */
package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Sedentary reminder of one device, one row per device id. state and siestaState 1 mean on;
 * weekRepeat has one bit per weekday.
 */
@Entity
public class SedentaryRemind {

    @Id
    private long deviceId;
    /**
     * 0 switches the reminder off, whatever window or days are stored.
     */
    private int state;
    private int siestaState;
    /**
     * One bit per weekday; 0 means no day is selected.
     */
    private int weekRepeat;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * greenDAO reads rows through this constructor, so the argument order must match the fields.
     */
    public SedentaryRemind(long deviceId, int state, int siestaState, int weekRepeat,
            int startHour, int startMinute, int endHour, int endMinute) {
        this.deviceId = deviceId;
        this.state = state;
        this.siestaState = siestaState;
        this.weekRepeat = weekRepeat;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    /**
     * Leaves both switches off, no days selected and a 00:00 to 00:00 window.
     */
    public SedentaryRemind() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSiestaState() {
        return this.siestaState;
    }

    public void setSiestaState(int siestaState) {
        this.siestaState = siestaState;
    }

    public int getWeekRepeat() {
        return this.weekRepeat;
    }

    public void setWeekRepeat(int weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    public int getStartHour() {
        return this.startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return this.startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return this.endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return this.endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }
}
