/*
 * A greenDAO row for one step slot, linked by recordId to the SportRecord whose listSportDetails
 * loads slots ordered by time ascending. A SportRecord built from a watch frame carries these
 * slots in memory through setListSportDetails before they are stored. The unique index on deviceId
 * and time allows one row per device per second.
 */
package com.braviza.haifit.entity.health.sport;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Steps of one time slot of a day. A slot sent again (same device and time) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, time", unique = true)})
public class SportDetails {

    @Id
    private Long id;
    private long deviceId;
    // Must be the id of an inserted SportRecord, so the day record is saved before its slots get
    // this value.
    private long recordId; // id of the day record this reading belongs to
    private int time; // seconds since 1970
    private int steps;
    // Whole metres here, while SportRecord.totalDistance is in km: a slot of 1500 is 1.5 there.
    private int distance; // metres
    // Unlike SportModeInfo, no unit is stated here, so do not assume small calories when adding
    // these to workout calories.
    private int calories;

    public SportDetails(Long id, long deviceId, long recordId, int time, int steps, int distance, int calories) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
    }

    public SportDetails() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    @Override
    public String toString() {
        return "SportDetails{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", time=" + time
                + ", steps=" + steps
                + ", distance=" + distance
                + ", calories=" + calories + '}';
    }
}
