/*
 * Stores one heart-rate reading as a greenDAO entity. The unique index on deviceId and time lets
 * the table hold at most one reading per device and second. recordId ties the reading to a
 * HeartRateRecord, whose listHeartRate is loaded by joining on this field and ordered by time.
 * Unlike the other reading types, this class does not implement DayReading, so code written
 * against that interface cannot handle it.
 */
package com.braviza.haifit.entity.health.heart;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * One heart-rate reading. A reading sent again (same device and time) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, time", unique = true)})
public class HeartRateInfo {

    // A null id before insertion lets greenDAO assign the row id.
    @Id
    private Long id;
    private long deviceId;
    // Must hold the day record's id before the reading is stored, or the record's joined list will
    // not include it.
    private long recordId; // id of the day record this reading belongs to
    // Whole seconds, so two readings within the same second collide on the unique index.
    private int time; // seconds since 1970
    // Stored as an int, without a range check.
    private int heartRate; // beats per minute

    public HeartRateInfo(Long id, long deviceId, long recordId, int time, int heartRate) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.heartRate = heartRate;
    }

    public HeartRateInfo() {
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

    public int getHeartRate() {
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "HeartRateInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", time=" + time
                + ", heartRate=" + heartRate + '}';
    }
}
