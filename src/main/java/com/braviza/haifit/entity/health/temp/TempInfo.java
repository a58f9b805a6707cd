/*
 * Holds one stored body-temperature reading as a greenDAO entity tied to its day through recordId.
 * The TempRecord of that day loads its listTemp by matching its own id against this field, ordered
 * by time ascending. The accessors only copy values and check neither units nor ranges.
 */
package com.braviza.haifit.entity.health.temp;

import com.braviza.haifit.entity.health.DayReading;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * One body-temperature reading. A reading sent again (same device and time) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, time", unique = true)})
public class TempInfo implements DayReading {

    // Left null on a new reading so that the database assigns the row id on insert.
    @Id
    private Long id;
    private long deviceId;
    private long recordId; // id of the day record this reading belongs to
    private int time; // seconds since 1970
    // A stored 3650 stands for 36.50 °C, and a stored 3705 stands for 37.05 °C.
    private int bodyTemp; // hundredths of a degree Celsius

    public TempInfo(Long id, long deviceId, long recordId, int time, int bodyTemp) {
        this.id = id;
        this.deviceId = deviceId;
        this.recordId = recordId;
        this.time = time;
        this.bodyTemp = bodyTemp;
    }

    public TempInfo() {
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

    public int getBodyTemp() {
        return this.bodyTemp;
    }

    public void setBodyTemp(int bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    @Override
    public String toString() {
        // Prints the raw stored numbers, so bodyTemp=3650 appears rather than 36.50.
        return "TempInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", recordId=" + recordId
                + ", time=" + time
                + ", bodyTemp=" + bodyTemp + '}';
    }
}
