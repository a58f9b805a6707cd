/*
 * A greenDAO row for one sleep stage, linked by recordId to the SleepRecord whose listSleep loads
 * its entries ordered by startTime ascending. Unlike the blood-pressure readings and step slots it
 * has no unique index, so the same stage sent twice is stored as two rows.
 */
package com.braviza.haifit.entity.health.sleep;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One sleep-stage entry: the stage that starts at startTime.
 */
@Entity
public class SleepInfo {

    @Id
    private Long id;
    private long deviceId;
    /**
     * Set it to the id of an inserted SleepRecord; the join uses recordId alone, so an entry's
     * deviceId is not checked against the record's.
     */
    private long recordId; // id of the day record this reading belongs to
    private int startTime; // seconds since 1970
    /**
     * The constructor and setter accept any int; nothing here keeps the value inside 0..4.
     */
    private int sleepType; // stage 0..4; 4 = awake

    public SleepInfo(Long id, long deviceId, long recordId, int startTime, int sleepType) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.startTime = startTime;
        this.sleepType = sleepType;
    }

    public SleepInfo() {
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

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getSleepType() {
        return this.sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    @Override
    public String toString() {
        return "SleepInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", startTime=" + startTime
                + ", sleepType=" + sleepType + '}';
    }
}
