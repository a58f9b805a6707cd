/*
 * Holds one stored uric-acid reading as a greenDAO entity tied to its day through recordId. The
 * UricAcidRecord of that day loads its listUricAcid by matching its own id against this field,
 * ordered by time ascending. The accessors only copy values and check neither units nor ranges.
 */
package com.braviza.haifit.entity.health.uricacid;

import com.braviza.haifit.entity.health.DayReading;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * One uric-acid reading. A reading sent again (same device and time) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, time", unique = true)})
public class UricAcidInfo implements DayReading {

    // Left null on a new reading so that the database assigns the row id on insert.
    @Id
    private Long id;
    private long deviceId;
    private long recordId; // id of the day record this reading belongs to
    private int time; // seconds since 1970
    // Whole units with no scaling, unlike blood sugar and temperature, so a stored 420 is 420
    // umol/L.
    private int uricAcid; // umol/L

    public UricAcidInfo(Long id, long deviceId, long recordId, int time, int uricAcid) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.uricAcid = uricAcid;
    }

    public UricAcidInfo() {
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

    public int getUricAcid() {
        return this.uricAcid;
    }

    public void setUricAcid(int uricAcid) {
        this.uricAcid = uricAcid;
    }

    @Override
    public String toString() {
        // Prints the raw stored value, which for uric acid is already the displayed unit.
        return "UricAcidInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", time=" + time
                + ", uricAcid=" + uricAcid + '}';
    }
}
