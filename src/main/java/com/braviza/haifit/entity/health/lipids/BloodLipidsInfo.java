/*
 * Stores one blood-lipids reading as a greenDAO entity. It implements DayReading, so generic code
 * can set the device and record ids and read the time for any reading type. The unique index on
 * deviceId and time allows one reading per device and second. BloodLipidsRecord loads its readings
 * by joining on recordId and orders them by time ascending.
 */
package com.braviza.haifit.entity.health.lipids;

import com.braviza.haifit.entity.health.DayReading;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * One blood-lipids reading. A reading sent again (same device and time) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, time", unique = true)})
public class BloodLipidsInfo implements DayReading {

    // A null id before insertion lets greenDAO assign the row id.
    @Id
    private Long id;
    private long deviceId;
    // Must be set through setRecordId to the day record's id before storing, or the reading is
    // missing from that day's list.
    private long recordId; // id of the day record this reading belongs to
    private int time; // seconds since 1970
    // Fixed-point value: for example, 520 stands for 5.20 mmol/L, so divide by 100 when showing
    // it.
    private int bloodCholesterol; // hundredths of a mmol/L
    // Same scale as cholesterol: for example, 150 means 1.50 mmol/L.
    private int bloodTriglycerides; // hundredths of a mmol/L

    public BloodLipidsInfo(Long id, long deviceId, long recordId, int time, int bloodCholesterol, int bloodTriglycerides) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.bloodCholesterol = bloodCholesterol;
        this.bloodTriglycerides = bloodTriglycerides;
    }

    public BloodLipidsInfo() {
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

    // Supplies the DayReading time, in seconds, which generic code can use to pick the reading's
    // day.
    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getBloodCholesterol() {
        return this.bloodCholesterol;
    }

    public void setBloodCholesterol(int bloodCholesterol) {
        this.bloodCholesterol = bloodCholesterol;
    }

    public int getBloodTriglycerides() {
        return this.bloodTriglycerides;
    }

    public void setBloodTriglycerides(int bloodTriglycerides) {
        this.bloodTriglycerides = bloodTriglycerides;
    }

    @Override
    public String toString() {
        // Prints the raw hundredths values, not the converted mmol/L figures.
        return "BloodLipidsInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", time=" + time
                + ", bloodCholesterol=" + bloodCholesterol
                + ", bloodTriglycerides=" + bloodTriglycerides + '}';
    }
}
