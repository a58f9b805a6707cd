/*
 * Stores one blood-oxygen reading as a greenDAO entity. It implements DayReading, so shared code
 * can fill in the device and record ids and read the time. The unique index on deviceId and time
 * keeps at most one row per device and second. recordId is the join key that a day record uses to
 * gather its readings.
 */
package com.braviza.haifit.entity.health.oxygen;

import com.braviza.haifit.entity.health.DayReading;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * One blood-oxygen reading. A reading sent again (same device and time) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, time", unique = true)})
public class BloodOxygenInfo implements DayReading {

    // A null id before insertion lets greenDAO assign the row id.
    @Id
    private Long id;
    private long deviceId;
    // Must be set to the day record's id before storing, or the reading will not appear in that
    // day's list.
    private long recordId; // id of the day record this reading belongs to
    private int time; // seconds since 1970
    // Whole percent, so 98 means 98 percent saturation; there is no range check.
    private int bloodOxygen; // percent

    public BloodOxygenInfo(Long id, long deviceId, long recordId, int time, int bloodOxygen) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.bloodOxygen = bloodOxygen;
    }

    public BloodOxygenInfo() {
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

    // Part of DayReading, so generic storing code can tag the reading with its device.
    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getRecordId() {
        return this.recordId;
    }

    // Part of DayReading, called once the day record's id is known.
    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getBloodOxygen() {
        return this.bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    @Override
    public String toString() {
        return "BloodOxygenInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", time=" + time
                + ", bloodOxygen=" + bloodOxygen + '}';
    }
}
