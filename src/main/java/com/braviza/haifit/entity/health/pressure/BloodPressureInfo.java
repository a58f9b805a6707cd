/*
 * Persisted by greenDAO as a table row, one blood-pressure reading links to its day's
 * BloodPressureRecord through recordId, which that record's listBloodPressure joins on and sorts
 * by time ascending. The unique index on deviceId and time allows at most one row per device per
 * second, while the id only identifies the row.
 */
package com.braviza.haifit.entity.health.pressure;

import com.braviza.haifit.entity.health.DayReading;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * One blood-pressure reading. A reading sent again (same device and time) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, time", unique = true)})
public class BloodPressureInfo implements DayReading {

    // A null id lets SQLite assign the row id on insert, so new readings are built with null here.
    @Id
    private Long id;
    private long deviceId;
    // Must hold the id of a saved BloodPressureRecord, so that record is inserted before its
    // readings get this value; the default 0 matches no row id that SQLite assigns.
    private long recordId; // id of the day record this reading belongs to
    private int time; // seconds since 1970
    private int systolic; // mmHg
    private int diastolic; // mmHg

    public BloodPressureInfo(Long id, long deviceId, long recordId, int time, int systolic, int diastolic) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public BloodPressureInfo() {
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

    public int getSystolic() {
        return this.systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return this.diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    // Lists every field for logs; with no equals override, two objects for the same reading
    // compare by identity only.
    @Override
    public String toString() {
        return "BloodPressureInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", time=" + time
                + ", systolic=" + systolic
                + ", diastolic=" + diastolic + '}';
    }
}
